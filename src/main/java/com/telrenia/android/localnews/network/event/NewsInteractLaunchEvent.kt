/*
 * Builds an analytics report for an interaction launch and limits how often it is sent right away.
 * onNewInteractionLaunchEvent hands a fresh instance to AnalyticsTracker. getBody puts one JSON
 * object in an array: the event name, the lowercased device brand, the action, the fields
 * ReportBase.fillMccMnc adds, and a timestamp. isReportImmediately and failed share the
 * companion's LAST_UPDATE_TIME across all instances, and a success goes on to fire the
 * permission-status event.
 */
package com.telrenia.android.localnews.network.event

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import java.util.Locale
import java.util.concurrent.TimeUnit
import core.ReportBase
import analytics.AnalyticsTracker
import analytics.TimeUtil

class NewsInteractLaunchEvent : ReportBase() {

    companion object {
        private const val ACTION_START = "start"

        var LAST_UPDATE_TIME = 0L

        /**
         * Read once when the companion is initialized, then reused as the timestamp in every body.
         */
        private val time = TimeUtil.now()

        fun onNewInteractionLaunchEvent() {
            AnalyticsTracker.track(NewsInteractLaunchEvent())
        }
    }

    private var brand: String? = null

    /**
     * Caches the lowercased Build.BRAND on first use; if BRAND is null, the result stays null and
     * the property is added as JSON null.
     */
    private fun getBrand(): String? {
        if (TextUtils.isEmpty(brand)) {
            val buildBrand: String? = Build.BRAND
            if (buildBrand != null) {
                brand = buildBrand.lowercase(Locale.getDefault())
            }
        }
        return brand
    }

    override fun getBody(context: Context): JsonArray {
        val arr = JsonArray()
        val param = JsonObject()
        try {
            param.addProperty("event", "interact_launch")
            param.addProperty("brand", getBrand())
            param.addProperty("action", ACTION_START)
            ReportBase.fillMccMnc(NewsApplication.getInstance(), param)
            param.addProperty("timestamp", time)
            arr.add(param)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return arr
    }

    override fun isReportImmediately(context: Context?): Boolean {
        val lastTime = System.currentTimeMillis() - LAST_UPDATE_TIME
        // For example, 4 s after the last send, 4000 > 10000 is false and the timestamp is left
        // alone; at 12 s it is true and starts a new 10 s window.
        val isReport =  lastTime > TimeUnit.SECONDS.toMillis(10) //10秒
        if (isReport) {
            LAST_UPDATE_TIME = System.currentTimeMillis()
        }
        return isReport
    }

    override fun failed(context: Context?, reason: String?) {
        // Clearing the timestamp lets the next isReportImmediately call pass at once, so a failed
        // send is not held back by the window.
        LAST_UPDATE_TIME = 0L
    }

    override fun success(context: Context?) {
        PermissionStatusEvent.onPermissionStatusEvent()
    }



}
