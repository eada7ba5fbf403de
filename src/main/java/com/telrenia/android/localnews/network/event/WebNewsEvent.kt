/*
 * Reports a news error event for one news item. onWebNewsEvent does nothing when the news is null
 * and otherwise tracks a WebNewsEvent. getBody emits one JSON object in an array with the
 * timestamp, the event name, and the item's id, media id and media name.
 */
package com.telrenia.android.localnews.network.event

import analytics.AnalyticsTracker
import analytics.TimeUtil
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.model.News
import app.report.BaseReportPolicy

class WebNewsEvent(private val news: News) : BaseReportPolicy() {

    companion object {
        private const val EVENT = "newsErr"

        fun onWebNewsEvent(news: News?) {
            if (news == null) {
                return
            }
            AnalyticsTracker.instance.track(WebNewsEvent(news))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val item = JsonObject()
        item.addProperty("timestamp", TimeUtil.now())
        item.addProperty("event", EVENT)
        // These key spellings are the names written into the payload, so renaming any of them
        // changes what is reported.
        item.addProperty("news_id", news.newsId)
        item.addProperty("mediaid", news.mediaId)
        item.addProperty("msource", news.mediaName)
        array.add(item)
        return array
    }
}
