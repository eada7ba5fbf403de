/*
 * A top-level category with an id, a name and an order number; missing fields default to 0 or an
 * empty string.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsTopCategory(
    @SerializedName("category_top_id")
    val categoryTopId: Int = 0,
    val name: String = "",
    @SerializedName("order_num")
    val orderNum: Int = 0,
)
