package com.telrenia.android.localnews.core.eventbus

/**
 * isFromMain is true unless the sender says otherwise.
 */
class DayNightEvent(
        val isNight: Boolean,
        val isFromMain: Boolean = true)
