package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * pageKey is var so it can advance between requests; pageSize stays fixed.
 */
data class PageReq(
    @b_2("page_no")
    var pageKey: Int,
    @b_2("page_size")
    val pageSize: Int
)
