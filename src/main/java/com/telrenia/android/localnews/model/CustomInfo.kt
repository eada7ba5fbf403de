/*
 * Holds a title, image URL and content read by Gson from JSON, each defaulting to an empty string.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class CustomInfo (
    @SerializedName("title")
    var title: String = "",
    @SerializedName("img_url")
    val imgUrl: String = "",
    @SerializedName("content")
    var content: String = ""
)
