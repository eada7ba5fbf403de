/*
 * Wraps one news item read from the news_info JSON field, which may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

import com.google.gson.annotations.SerializedName

data class NewsInfoRsp(
    @SerializedName("news_info")
    val news: News?,
)
