/*
 * A response body that holds a single User object.
 */
package com.telrenia.android.localnews.network.rsp

data class PreferenceRes(
    val user: User
)
