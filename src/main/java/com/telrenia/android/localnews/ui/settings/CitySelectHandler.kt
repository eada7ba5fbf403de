/*
 * Applies the chosen city through CityLocator.applyCity, always passing the flags true and false.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.model.City
import app.location2.CityLocator

object CitySelectHandler : (City) -> Unit {

    override fun invoke(city: City) {
        CityLocator.applyCity(city, true, false)
    }
}
