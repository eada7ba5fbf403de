package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * pageKey is var while maxCreateTime stays fixed for the life of the instance.
 */
data class TopictReq(
    @b_2("page_no")
    var pageKey: Int,
    @b_2("page_size")
    val pageSize: Int,
    @b_2("max_create_time")
  val maxCreateTime: Long
)
