package com.telrenia.android.localnews.network.req

import serialization.JsonKey

/**
 * JsonKey maps newsId to the "news_id" key; the id is a Long.
 */
data class CommonNewsIdReq(@JsonKey("news_id") val newsId: Long)
