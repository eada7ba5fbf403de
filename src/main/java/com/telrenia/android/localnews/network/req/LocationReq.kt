/*
 * Location payload of optional coordinates and ASCII place names, each defaulting to null or
 * empty.
 */
package com.telrenia.android.localnews.network.req

class LocationReq(
    val lat: Double? = null,
    val lon: Double? = null,
    val iso: String = "",
    val admin_name_ascii: String = "",
    val city_name_ascii: String = "",
    val sub_city_name_ascii: String = "",
)
