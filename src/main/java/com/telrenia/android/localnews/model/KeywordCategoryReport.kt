/*
 * Gson maps the keywords_list and category_list JSON arrays into these two report lists.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class KeywordCategoryReport(
    @SerializedName("keywords_list")
    val keys: List<KeywordReport>,
    @SerializedName("category_list")
    val categories: List<CategoryReport>
)
