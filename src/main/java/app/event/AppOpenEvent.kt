/*
 * Builds the body of one app-open report: a one-element JSON array holding an object with the
 * event name and the current time from TimeUtil.
 */
package app.event

import android.content.Context
import analytics.TimeUtil
import app.report.BaseReportPolicy
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Reported once per launch from the splash screen. */
class AppOpenEvent : BaseReportPolicy() {
    companion object {
        private const val EVENT = "app_open"

        fun create(): AppOpenEvent = AppOpenEvent()
    }

    /**
     * context is unused; the body depends only on the clock.
     */
    override fun getBody(context: Context?): JsonArray {
        val jsonArray = JsonArray()
        val json = JsonObject().apply {
            addProperty("event", EVENT)
            addProperty("timestamp", TimeUtil.currentTime())
        }
        jsonArray.add(json)
        return jsonArray
    }
}
