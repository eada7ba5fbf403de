/*
 * Gson-mapped keyword string paired with a mutable count.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class KeywordReport(
    @SerializedName("keywords")
    val keywords: String,
    @SerializedName("count")
    var count: Int
)
