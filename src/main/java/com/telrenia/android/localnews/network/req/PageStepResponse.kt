package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * Unlike PageResponse, there is no no-arg constructor, and list may be null.
 */
data class PageStepResponse<T>(
    val list: List<T>?,
    @b_2("next_page_no")
    val nextPage: Int,
    @b_2("next_step")
    val nextStep: Int
)
