package com.telrenia.android.localnews.model

import json.JsonKey

/**
 * readTime defaults to creation time in whole seconds; division truncates, so 12999 ms gives 12.
 */
data class SessionReadNews(
    @JsonKey("news_id")
    val newsId: Long,
    @JsonKey("count")
    var count: Int,
    @JsonKey("publish_time")
    var publishTime: Long = 0,
    @JsonKey("read_time")
    var readTime: Long = System.currentTimeMillis() / 1000
)
