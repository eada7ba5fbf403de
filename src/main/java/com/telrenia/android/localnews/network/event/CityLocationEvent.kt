/*
 * Reports the user's resolved city and coordinates to analytics. onEvent builds the event and
 * hands it to AnalyticsTracker, and getBody turns it into a one-element JSON array. That element
 * holds the longitude, latitude, both city fields, the state name and a timestamp.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics.AnalyticsTracker
import analytics.TimeUtil
import app.report.BaseReportPolicy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class CityLocationEvent(
    private val lon: Double,
    private val lat: Double,
    private val city: String,
    private val city2: String,
    private val stateName: String,
) :
    BaseReportPolicy() {
    companion object {
        private const val VALUE_EVENT = "cityPosition"
        private const val KEY_LON = "lon"
        private const val KEY_LAT = "lat"
        private const val KEY_CITY = "city"
        private const val KEY_CITY2 = "city2"
        private const val KEY_STATE_NAME = "state_name"

        fun onEvent(
            lon: Double,
            lat: Double,
            city: String,
            city2: String,
            stateName: String
        ) {
            // Only an empty city drops the report; an empty city2 or stateName is still sent as it
            // is.
            if (city.isEmpty()) {
                return
            }
            AnalyticsTracker.instance.report(CityLocationEvent(lon, lat, city, city2, stateName))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val json = JsonObject().apply {
            addProperty(
                "event",
                VALUE_EVENT
            )
            addProperty(KEY_LON, lon)
            addProperty(KEY_LAT, lat)
            addProperty(KEY_CITY, city)
            addProperty(KEY_CITY2, city2)
            addProperty(KEY_STATE_NAME, stateName)
            // The timestamp is read when getBody runs, not when onEvent created the event.
            addProperty("timestamp", TimeUtil.currentTime())
        }
        jsonArray.add(json)
        return jsonArray
    }
}
