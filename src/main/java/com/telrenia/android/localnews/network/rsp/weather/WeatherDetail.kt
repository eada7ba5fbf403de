/*
 * Groups the current reading with the readings for today and for the following period; Gson fills
 * either list from its snake_case key, and either may be null.
 */
package com.telrenia.android.localnews.network.rsp.weather

import com.google.gson.annotations.SerializedName

data class WeatherDetail(
    val current: WeatherInfo?,
    val timezone: Int = 0,
    @field:SerializedName("today_list")
    val todayList: List<WeatherInfo>?,
    @field:SerializedName("next_list")
    val nextList: List<WeatherInfo>?
)
