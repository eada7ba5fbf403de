package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * Only sequence is var, so it can change on one instance while pageSize stays fixed.
 */
data class SequenceReq(
    @b_2("sequence")
    var sequence: Int, @b_2("page_size")
    val pageSize: Int
)
