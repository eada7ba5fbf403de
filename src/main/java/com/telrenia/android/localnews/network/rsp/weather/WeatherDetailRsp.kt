/*
 * Top-level response holding an optional weather detail.
 */
package com.telrenia.android.localnews.network.rsp.weather

data class WeatherDetailRsp(
    val detail: WeatherDetail?
)
