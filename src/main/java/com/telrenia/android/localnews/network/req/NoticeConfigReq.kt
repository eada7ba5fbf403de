package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * Each field is var, so one instance can be updated in place.
 */
data class NoticeConfigReq(
    @b_2("reply_notice")
    var replyNotice: Int,
    @b_2("refer_notice")
    var referNotice: Int,
    @b_2("like_notice")
    var likeNotice: Int
)
