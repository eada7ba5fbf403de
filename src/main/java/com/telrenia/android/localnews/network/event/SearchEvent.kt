/*
 * Reports a search term for news or channels as an analytics event. onSearchEvent checks the input
 * before it builds a SearchEvent and passes it to the tracker. getBody writes the event as one
 * JSON object inside an array, with the event name, type, keyword and timestamp.
 */
package com.telrenia.android.localnews.network.event

import analytics.AnalyticsTracker
import analytics.TimeUtil
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.report.BaseReportPolicy

class SearchEvent(private val type: String, private val keyword: String) : BaseReportPolicy() {
    companion object {
        const val VALUE_TYPE_NEWS = "news"
        const val VALUE_TYPE_CHANNEL = "channel"
        private const val KEY_TYPE = "type"
        private const val KEY_KEYWORD = "keyword"
        private const val VALUE_EVENT = "searchTerm"

        fun onSearchEvent(type: String, keyword: String) {
            // Only "news" and "channel" pass this check, so a call with type "video" or with an
            // empty keyword returns without tracking anything.
            if (type != VALUE_TYPE_NEWS && type != VALUE_TYPE_CHANNEL) return
            if (keyword.isEmpty()) return
            AnalyticsTracker.instance.track(SearchEvent(type, keyword))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val array = JsonArray()
        val item = JsonObject()
        item.addProperty("event", VALUE_EVENT)
        item.addProperty(KEY_TYPE, type)
        item.addProperty(KEY_KEYWORD, keyword)
        item.addProperty("timestamp", TimeUtil.now())
        array.add(item)
        return array
    }
}
