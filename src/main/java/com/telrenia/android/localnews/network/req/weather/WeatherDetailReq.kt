/*
 * Holds the same name, lat and lon fields as WeatherCurrentReq.
 */
package com.telrenia.android.localnews.network.req.weather

data class WeatherDetailReq(
    val name: String,
    val lat: Double,
    val lon: Double
)
