package com.telrenia.android.localnews.core.eventbus

/**
 * msg defaults to an empty string.
 */
class LocationEvent(val code: Int, val msg: String = "")
