package com.telrenia.android.localnews.network.rsp

import zb.b_2

/**
 * Both lists are non-null and mutable, so holders can edit them in place.
 */
data class NewsCategoriesLocal(
        @b_2(value = "top_list") val topList: MutableList<NewsCategoryLocal>,
        val list: MutableList<NewsCategoryLocal>
) {

    override fun toString(): String {
        return "NewsCategoriesLocal(topList=$topList, list=$list)"
    }
}
