package com.telrenia.android.localnews.core.eventbus

/**
 * Asks the home screen to refresh the current tab.
 */
class RefreshHomeEvent
