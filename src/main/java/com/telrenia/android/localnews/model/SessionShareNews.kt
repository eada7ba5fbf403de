package com.telrenia.android.localnews.model

import json.JsonKey

/**
 * optTime defaults to creation time in truncated seconds; publishTime defaults to 0.
 */
data class SessionShareNews(
    @JsonKey("news_id")
    val newsId: Long,
    @JsonKey("count")
    var count: Int,
    @JsonKey("publish_time")
    var publishTime: Long = 0,
    @JsonKey("opt_time")
    var optTime: Long = System.currentTimeMillis() / 1000
)
