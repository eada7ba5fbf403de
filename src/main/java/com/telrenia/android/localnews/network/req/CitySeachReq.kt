/*
 * City search request, paged by page number and size, with optional coordinates.
 */
package com.telrenia.android.localnews.network.req

data class CitySeachReq(
    val city: String,
    val page_no: Int,
    val page_size: Int,
    val lat: Double? = null,
    val lon: Double? = null,
)
