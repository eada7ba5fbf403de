package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * Both fields are non-null and must be supplied when the object is built.
 */
data class SearchNewsInfoReq(
    @b_2("key_word")
    val keyWord: String,
    @b_2("token")
    val token: String
)
