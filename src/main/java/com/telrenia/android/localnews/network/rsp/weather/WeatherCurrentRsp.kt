/*
 * Wraps one optional current reading together with a timezone value.
 */
package com.telrenia.android.localnews.network.rsp.weather

data class WeatherCurrentRsp(
    val current: WeatherInfo?,
    val timezone: Int
)
