package com.telrenia.android.localnews.network.req

import serialization.JsonKey

/**
 * Only refreshMode is renamed, to "refresh_mode"; city and token keep their names.
 */
data class ForyouNewsReq(
    val city: String,
    @JsonKey("refresh_mode") val refreshMode: Int,
    val token: String,
)
