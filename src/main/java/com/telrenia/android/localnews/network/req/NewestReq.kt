/*
 * Gson body for one page of newest items, with page size, hot flag and a creation-time cutoff.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewestReq(
    @SerializedName("page_no") var pageKey: Int,
    @SerializedName("page_size") val pageSize: Int,
    @SerializedName("hot_flag") val hotFlag: Int,
    @SerializedName("max_create_time") val maxCreateTime: Long
)
