package com.telrenia.android.localnews.core.eventbus

/**
 * The signed-in user's data changed.
 */
class RefreshUserEvent
