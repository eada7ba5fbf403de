package com.telrenia.android.localnews.core.eventbus

/**
 * Posted when the news browser mode setting changes; mode is the chosen option.
 */
class BrowserModeChangeEvent(val mode: Int)
