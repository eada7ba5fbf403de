package com.telrenia.android.localnews.core.eventbus

/**
 * Resets the refresh state of the feed.
 */
class RefreshResetEvent
