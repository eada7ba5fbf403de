package com.telrenia.android.localnews.model

import zb.b_2

/**
 * count is mutable, so equals and hashCode change when it is updated.
 */
data class KeywordReport(
    @b_2("keywords")
    val keywords: String,
    @b_2("count")
    var count: Int
)
