/*
 * Builds the analytics payload for an opened deep link: one JSON object with the event name, a
 * source type code, the URL and a timestamp read when getBody runs.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import analytics.TimeUtil
import app.report.BaseReportPolicy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

class DeepLinkEvent(private val type: String, private val url: String) : BaseReportPolicy() {
    /**
     * Type codes callers can pass. The constructor accepts any string, so nothing limits type to
     * these values.
     */
    companion object {
        const val TYPE_GOOGLE = "GG"
        const val TYPE_AF = "AF"
        const val TYPE_TT = "TK"
        const val TYPE_FB = "FB"
        const val TYPE_NORMAL = "normal"
    }

    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val json = JsonObject().apply {
            addProperty("event", "deeplink")
            addProperty("type", type)
            addProperty("url", url)
            addProperty("timestamp", TimeUtil.currentTime())
        }
        jsonArray.add(json)
        return jsonArray
    }
}
