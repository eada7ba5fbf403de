/*
 * Gson-mapped read record for one news id; readTime defaults to the current time in seconds at
 * construction, and publishTime to 0.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class SessionReadNews(
    @SerializedName("news_id")
    val newsId: Long,
    @SerializedName("count")
    var count: Int,
    @SerializedName("publish_time")
    var publishTime: Long = 0,
    @SerializedName("read_time")
    var readTime: Long = System.currentTimeMillis() / 1000
)
