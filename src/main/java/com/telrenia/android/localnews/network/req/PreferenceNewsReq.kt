package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * All three values are immutable, so each page needs a new request.
 */
data class PreferenceNewsReq(
    @b_2("category_id")
    val categoryId: Int,
    @b_2("page_no")
    val pageKey: Int,
    @b_2("page_size")
    val pageSize: Int
)
