/*
 * Describes a category by id, top id, name and order, plus a local isCheck flag.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategory(
        @SerializedName(value = "category_id") val id: Int = 0,
        @SerializedName(value = "category_top_id") val categoryTopId: Int = 0,
        val name: String = "",
        @SerializedName(value = "order_num") val orderNum: Int = 0
) {
    /**
     * It is declared outside the constructor, so equals, hashCode and copy ignore it, and deepCopy
     * sets it by hand.
     */
    var isCheck: Boolean = false

    fun deepCopy(): NewsCategory {
        val copy = NewsCategory(id, categoryTopId, name, orderNum)
        copy.isCheck = isCheck
        return copy
    }

    override fun toString(): String {
        return "NewsCategory(id=$id, name='$name', isCheck=$isCheck)"
    }
}
