package com.telrenia.android.localnews.core.eventbus

/**
 * The saved-news list changed; from tells which screen changed it.
 */
class FavorNewsEvent(val from: Int)
