/*
 * Sunrise and sunset in epoch seconds, the same units as WeatherInfo.dt.
 */
package com.telrenia.android.localnews.network.rsp.weather

data class SunSet(
    val sunrise: Long,
    val sunset: Long
)
