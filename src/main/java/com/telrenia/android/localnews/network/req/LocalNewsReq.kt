/*
 * Gson request body naming a city, refresh mode and token.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class LocalNewsReq(
    val city:String,
    @SerializedName("refresh_mode") val refreshMode:Int,
    val token:String
)
