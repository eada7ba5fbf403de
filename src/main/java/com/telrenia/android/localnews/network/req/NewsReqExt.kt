/*
 * Request body Gson serializes for a paged city news query, sending page fields and the drop-down
 * mode under snake_case JSON names.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NewsReqExt(
    val city: String,
    @SerializedName("page_no")
    val pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("city_list")
    val cityList: List<String>,
    val step: Int,
    val city2: String?,
    @SerializedName("drop_down_mode")
    val dropDownMode: Int
)
