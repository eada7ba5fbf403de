/*
 * Reports a review star score as an analytics event. onReviewRateEvent wraps the score in a
 * ReviewRateEvent and passes it to the tracker. getBody turns it into a one-element JSON array
 * holding the timestamp, the score and the event name.
 */
package com.telrenia.android.localnews.network.event

import analytics.AnalyticsTracker
import analytics.TimeUtil
import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.report.BaseReportPolicy

class ReviewRateEvent(private val score: Int) : BaseReportPolicy() {

    companion object {
        private const val EVENT = "reviewStars"

        private const val SCORE = "score"

        fun onReviewRateEvent(score: Int) {
            AnalyticsTracker.instance.track(ReviewRateEvent(score))
        }
    }

    override fun getBody(context: Context?): JsonArray {

        val array = JsonArray()
        val item = JsonObject()
        // The item is added to the array only after all three properties are set, so if any step
        // throws, the stack trace is printed and an empty array is returned.
        try {
            item.addProperty("timestamp", TimeUtil.now())
            item.addProperty(SCORE, score)
            item.addProperty("event", EVENT)
            array.add(item)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return array
    }
}
