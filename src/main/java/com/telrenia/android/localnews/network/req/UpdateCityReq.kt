/*
 * Holds country, city, a city_show value and lat/lon, the coordinates kept as strings.
 */
package com.telrenia.android.localnews.network.req

data class UpdateCityReq(
    val country: String,
    val city: String,
    val city_show: String,
    val lat:String,
    val lon:String
)
