package com.telrenia.android.localnews.network.req

import zb.b_2

/**
 * city2 is the only nullable field; every other value must be supplied.
 */
data class NewsReqExt(
    val city: String,
    @b_2("page_no")
    val pageKey: Int,
    @b_2("page_size")
    val pageSize: Int,
    @b_2("city_list")
    val cityList: List<String>,
    val step: Int,
    val city2: String?,
    @b_2("drop_down_mode")
    val dropDownMode: Int
)
