/*
 * Generic response that pairs an optional list of items with one city value.
 */
package com.telrenia.android.localnews.network.req

data class CityResponse<T>(
    val list: List<T>?,
    val city: T,
)
