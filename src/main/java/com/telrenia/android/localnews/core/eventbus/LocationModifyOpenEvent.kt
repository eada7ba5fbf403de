package com.telrenia.android.localnews.core.eventbus

/**
 * The location editor was opened; isFromLocal is true when the local tab opened it.
 */
class LocationModifyOpenEvent(val isFromLocal: Boolean)
