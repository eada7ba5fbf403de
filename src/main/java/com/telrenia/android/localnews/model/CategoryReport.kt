/*
 * Pairs a category id with a mutable count, serialized as category_id and count.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class CategoryReport(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("count")
    var count: Int
)
