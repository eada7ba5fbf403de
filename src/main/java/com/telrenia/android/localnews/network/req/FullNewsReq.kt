package com.telrenia.android.localnews.network.req

import serialization.JsonKey

/**
 * Same shape as CommonNewsIdReq: a Long id under "news_id".
 */
data class FullNewsReq(@JsonKey("news_id") val newsId: Long)
