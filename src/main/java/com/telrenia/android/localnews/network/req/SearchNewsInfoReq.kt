/*
 * Gson request body carrying a search keyword under key_word and a token.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class SearchNewsInfoReq(
    @SerializedName("key_word")
    val keyWord: String,
    @SerializedName("token")
    val token: String
)
