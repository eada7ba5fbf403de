/*
 * Gson body for a page of city news, with a step value and a second city that may be null.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewsReq(
    val city: String,
    @SerializedName("page_no") val pageKey: Int,
    @SerializedName("page_size") val pageSize: Int,
    val step: Int,
    val city2: String?
)
