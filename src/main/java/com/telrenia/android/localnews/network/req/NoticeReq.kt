package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * sequence is a Long, so values beyond the Int range still fit.
 */
data class NoticeReq(
    @b_2("sequence")
    var sequence: Long
)
