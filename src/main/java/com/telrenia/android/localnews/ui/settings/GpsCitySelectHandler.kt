/*
 * Removes the stored GPS city key from MMKV, then applies the chosen city the same way
 * CitySelectHandler does.
 */
package com.telrenia.android.localnews.ui.settings

import com.telrenia.android.localnews.model.City
import com.tencent.mmkv.MMKV
import app.location2.CityLocator

object GpsCitySelectHandler : (City) -> Unit {

    override fun invoke(city: City) {
        // If clearing the key fails, the error is only printed, and the city is still applied.
        try {
            MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CityLocator.applyCity(city, true, false)
    }
}
