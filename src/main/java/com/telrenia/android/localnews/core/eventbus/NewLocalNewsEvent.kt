package com.telrenia.android.localnews.core.eventbus

/**
 * New local news arrived; type tells which list.
 */
class NewLocalNewsEvent(val type: Int)
