/*
 * Reports the media sources a user follows. onMediaSourceEvent ignores an empty list and otherwise
 * queues one event, and getBody expands that event into one JSON object per name, each with its
 * own timestamp.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics.AnalyticsTracker
import analytics.TimeUtil
import app.report.BaseReportPolicy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class MediaSourceEvent(private val names: List<String>) : BaseReportPolicy() {

    companion object {
        private const val EVENT = "followSource"
        private const val MEDIA_SOURCE = "media_source"

        fun onMediaSourceEvent(names: List<String>) {
            if (names.isEmpty()) {
                return
            }
            AnalyticsTracker.instance.report(MediaSourceEvent(names))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        // A list of two names gives a two-element array. A name that appears twice is reported
        // twice, because nothing removes duplicates.
        for (s in names) {
            JsonObject().apply {
                addProperty("timestamp", TimeUtil.currentTime())
                addProperty(MEDIA_SOURCE, s)
                addProperty("event", EVENT)
                jsonArray.add(this)
            }
        }
        return jsonArray
    }
}
