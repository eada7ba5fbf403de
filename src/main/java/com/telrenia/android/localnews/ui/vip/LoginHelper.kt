package com.telrenia.android.localnews.ui.vip

import app.news.paragraph.UserSessionUtils

/**
 * Login details attached to the subscription events.
 */
object LoginHelper {

    /**
     * The cached user's account type (1 Google, 2 Facebook, 3 guest), or "" with no user.
     */
    fun getFullParams(): String {
        return UserSessionUtils.currentUser?.accountType?.toString() ?: ""
    }
}
