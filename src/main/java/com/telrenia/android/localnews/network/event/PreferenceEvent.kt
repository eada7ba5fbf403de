/*
 * Reports the preference categories a user picked. onPreferenceEvent ignores an empty list, and
 * getBody turns each name into its own JSON object with a timestamp, the title key and the event
 * name.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics.AnalyticsTracker
import analytics.TimeUtil
import app.report.BaseReportPolicy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class PreferenceEvent(private val names: List<String>) : BaseReportPolicy() {

    /** The bare event posted on the event bus when the preferences were saved. */
    constructor() : this(emptyList())

    companion object {
        private const val EVENT = "favorType"
        private const val TITLE = "title"

        fun onPreferenceEvent(names: List<String>) {
            if (names.isEmpty()) {
                return
            }
            AnalyticsTracker.instance.report(PreferenceEvent(names))
        }
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        // An instance made with the no-argument constructor has an empty list, so its getBody
        // returns an empty array. Duplicate names are each reported separately.
        for (s in names) {
            JsonObject().apply {
                addProperty("timestamp", TimeUtil.currentTime())
                addProperty(TITLE, s)
                addProperty("event", EVENT)
                jsonArray.add(this)
            }
        }
        return jsonArray
    }
}
