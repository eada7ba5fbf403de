package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * Carries a single non-null media name and nothing else.
 */
data class RecommendMediaReq(
    @b_2("news_media")
    val mediaName: String
)
