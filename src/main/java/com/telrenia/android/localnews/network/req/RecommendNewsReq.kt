package com.telrenia.android.localnews.network.req

import zb.b_2

data class RecommendNewsReq(
    @b_2("recommend_type")
    val type: Int,
    @b_2("page_no")
    var pageKey: Int,
    @b_2("page_size")
    val pageSize: Int
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore these four fields.
     */
    @b_2("key_word")
    var keyWord: String? = null

    @b_2("category_id")
    var cid: Int = 0

    @b_2("media_id")
    var mediaId: Int = 0

    @b_2("city")
    var city: String? = null
}
