/*
 * Gson request body for paged fetches: mutable page_no, fixed page_size, and max_create_time as a
 * Long.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class TopictReq(
    @SerializedName("page_no")
    var pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("max_create_time")
  val maxCreateTime: Long
)
