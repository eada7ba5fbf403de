package com.telrenia.android.localnews.model

import zb.b_2

/**
 * Equality compares both lists element by element, as data class equals does.
 */
data class KeywordCategoryReport(
    @b_2("keywords_list")
    val keys: List<KeywordReport>,
    @b_2("category_list")
    val categories: List<CategoryReport>
)
