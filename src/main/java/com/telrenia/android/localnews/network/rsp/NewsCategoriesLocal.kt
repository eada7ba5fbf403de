/*
 * Groups NewsCategoryLocal entries from two JSON arrays, top_list into topList and list into list,
 * each kept as a MutableList.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoriesLocal(
        @SerializedName(value = "top_list") val topList: MutableList<NewsCategoryLocal>,
        val list: MutableList<NewsCategoryLocal>
) {

    override fun toString(): String {
        return "NewsCategoriesLocal(topList=$topList, list=$list)"
    }
}
