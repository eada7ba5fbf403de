/*
 * Generic paged reply that Gson parses; next_page_no maps to nextPage and special_id to topicId.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PageResponse<T>(
    val token: String,
    val list: List<T>?,
    @SerializedName("next_page_no")
    val nextPage: Int,
    @SerializedName("max_create_time")
    val maxCreateTime: Long,
    val name: String,
    val count: Int,
    @SerializedName("special_id")
    val topicId: String
) {
    /**
     * No-argument constructor: empty strings, an empty list and zero numbers.
     */
    constructor() : this("", arrayListOf(), 0, 0, "", 0, "")
}
