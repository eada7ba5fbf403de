/*
 * Request body for the for-you feed with city, token, and a refresh mode sent as refresh_mode.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class ForyouNewsReq(
    val city: String,
    @SerializedName("refresh_mode") val refreshMode: Int,
    val token: String,
)
