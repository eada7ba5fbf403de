package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.City

/**
 * Carries two City values.
 */
class LocationChooseEvent(
        val city1: City,
        val city2: City)
