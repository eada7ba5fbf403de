/*
 * Reports how many news items a feed load returned and which feed the load came from. The payload
 * is one JSON object holding the event name, the count, the source and a timestamp.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics.AnalyticsTracker
import analytics.TimeUtil
import app.report.BaseReportPolicy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class NewsRefreshEvent(private val num: Int, private val source:String) : BaseReportPolicy() {
    companion object {
        private const val VALUE_EVENT = "newsVolume"
        private const val KEY_NUM = "num"
        private const val KEY_SOURCE = "source"
        /**
         * Source labels callers pass to onEvent. These exact strings are what gets sent, including
         * the capital P in "Preference".
         */
        const val SOURCE_FROM_HEADLINES = "headlines"
        const val SOURCE_FROM_FORYOU = "foryou"
        const val SOURCE_FROM_FOLLOW = "follow"
        const val SOURCE_FROM_LOCAL = "local"
        const val SOURCE_FROM_PREFERENCE = "Preference"

        /**
         * Unlike the other event helpers in this package, this one filters nothing, so a count of
         * zero or below is still reported.
         */
        fun onEvent(num: Int, source:String) {
            AnalyticsTracker.instance.report(NewsRefreshEvent(num, source))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val json = JsonObject().apply {
            addProperty("event", VALUE_EVENT)
            addProperty(KEY_NUM, num)
            addProperty(KEY_SOURCE, source)
            addProperty("timestamp", TimeUtil.currentTime())
        }
        jsonArray.add(json)
        return jsonArray
    }
}
