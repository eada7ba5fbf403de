/*
 * Gson-mapped share record for one news id; optTime defaults to the current time in seconds when
 * constructed, and publishTime to 0.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class SessionShareNews(
    @SerializedName("news_id")
    val newsId: Long,
    @SerializedName("count")
    var count: Int,
    @SerializedName("publish_time")
    var publishTime: Long = 0,
    @SerializedName("opt_time")
    var optTime: Long = System.currentTimeMillis() / 1000
)
