/*
 * Splits a category reply into top_list, read as NewsTopCategory items, and list, read as
 * NewsCategory items.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoriesResponse(
        @SerializedName(value = "top_list") val topList: MutableList<NewsTopCategory>,
        val list: MutableList<NewsCategory>
) {

    override fun toString(): String {
        return "NewsCategoriesResponse(topList=$topList, list=$list)"
    }
}
