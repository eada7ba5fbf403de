package com.telrenia.android.localnews.network.req

import zb.b_2

data class PageResponse<T>(
    val token: String,
    val list: List<T>?,
    @b_2("next_page_no")
    val nextPage: Int,
    @b_2("max_create_time")
    val maxCreateTime: Long,
    val name: String,
    val count: Int,
    @b_2("special_id")
    val topicId: String
) {
    /**
     * The no-arg constructor fills in empty strings, zeros and an empty, non-null list.
     */
    constructor() : this("", arrayListOf(), 0, 0, "", 0, "")
}
