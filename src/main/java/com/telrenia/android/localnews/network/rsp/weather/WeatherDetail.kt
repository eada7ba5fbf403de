package com.telrenia.android.localnews.network.rsp.weather

import json.JsonName

/**
 * current and both lists may be null; timezone defaults to 0.
 */
data class WeatherDetail(
    val current: WeatherInfo?,
    val timezone: Int = 0,
    @field:JsonName("today_list")
    val todayList: List<WeatherInfo>?,
    @field:JsonName("next_list")
    val nextList: List<WeatherInfo>?
)
