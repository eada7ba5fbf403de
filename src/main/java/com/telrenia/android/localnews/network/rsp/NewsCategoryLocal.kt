/*
 * Describes a category by top id, id and order, with a list of CategoryName entries and a list of
 * country strings.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class NewsCategoryLocal(
    @SerializedName(value = "category_top_id") val categoryTopId: Int = 0,
    @SerializedName(value = "category_id") val id: Int = 0,
    val names:ArrayList<CategoryName>,
    @SerializedName(value = "countrys") val countries:ArrayList<String>,
    @SerializedName(value = "order_num") val orderNum: Int = 0,
) {
    override fun toString(): String {
        return "NewsCategoryLocal(categoryTopId=$categoryTopId, id=$id, names=$names, countries=$countries, orderNum=$orderNum)"
    }
}
