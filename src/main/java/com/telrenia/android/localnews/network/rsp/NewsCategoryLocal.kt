package com.telrenia.android.localnews.network.rsp

import zb.b_2
import java.util.ArrayList

/**
 * Parameters start with categoryTopId then id, the reverse of NewsCategory, so positional calls
 * must follow this order.
 */
data class NewsCategoryLocal(
    @b_2(value = "category_top_id") val categoryTopId: Int = 0,
    @b_2(value = "category_id") val id: Int = 0,
    val names:ArrayList<CategoryName>,
    @b_2(value = "countrys") val countries:ArrayList<String>,
    @b_2(value = "order_num") val orderNum: Int = 0,
) {
    override fun toString(): String {
        return "NewsCategoryLocal(categoryTopId=$categoryTopId, id=$id, names=$names, countries=$countries, orderNum=$orderNum)"
    }
}
