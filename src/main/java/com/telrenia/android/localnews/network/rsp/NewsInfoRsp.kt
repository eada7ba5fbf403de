package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News

import json.SerializedName

data class NewsInfoRsp(
    @SerializedName("news_info")
    val news: News?,
)
