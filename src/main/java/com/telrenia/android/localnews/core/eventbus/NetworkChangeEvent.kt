package com.telrenia.android.localnews.core.eventbus

/**
 * The network connection came up or went down.
 */
class NetworkChangeEvent(val connected: Boolean)
