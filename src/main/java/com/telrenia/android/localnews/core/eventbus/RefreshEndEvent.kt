package com.telrenia.android.localnews.core.eventbus

/**
 * A feed refresh finished.
 */
class RefreshEndEvent
