package com.telrenia.android.localnews.network.req

import serialization.JsonKey

/**
 * Both lists are required; pass an empty list when nothing is added or removed.
 */
data class FollowCityReq(
    @JsonKey("add_list") val add_list: List<String>,
    @JsonKey("reduce_list") val reduce_list: List<String>,
)
