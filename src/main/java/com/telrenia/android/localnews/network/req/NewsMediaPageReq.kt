/*
 * Gson body asking for one page of a media source's items, keyed by media_id, page_no and
 * page_size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewsMediaPageReq(
    @SerializedName("media_id") val media_id:Int,
    @SerializedName("page_no") val pageKey:Int,
    @SerializedName("page_size") val pageSize:Int
)
