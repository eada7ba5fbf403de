/*
 * Request body with separate lists of cities to add and remove, under add_list and reduce_list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FollowCityReq(
    @SerializedName("add_list") val add_list: List<String>,
    @SerializedName("reduce_list") val reduce_list: List<String>,
)
