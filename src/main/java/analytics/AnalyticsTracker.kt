package analytics

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import app.report.EventReportTask
import app.report.ReportManager
import app.utils.AnalyticsLogger
import com.google.gson.JsonObject
import com.telrenia.android.localnews.NewsApplication
import core.ReportBase
import device.DeviceIds

/**
 * The app's analytics facade: every event, whatever the call form, goes on to
 * AnalyticsLogger.logEvent with its name and parameters. The in-house side (reports, behaviour
 * events with JSON parameters) runs on ReportManager's executor.
 */
class AnalyticsTracker {

    /** Settings of the in-house upload, read by CachedReport, SignedRequest and DeviceInfo. */
    @JvmField
    var url: String? = null
    @JvmField
    var key: String? = null
    @JvmField
    var appLanguage: String? = null
    @JvmField
    var channel: String? = null
    var appId: Int = 0
    @JvmField
    var userId: String? = null

    fun setUserId(id: String?) {
        userId = id
    }

    /** Runs the report on the upload thread: it is sent at once or cached, as it decides. */
    fun report(report: ReportBase) {
        if (disabled) return
        val context = NewsApplication.INSTANCE.applicationContext
        ReportManager.INSTANCE.executor.execute { report.report(context) }
    }

    /** Registers this install with the in-house service; cached events are uploaded only after that. */
    fun start(context: Context) {
        if (disabled) return
        val appContext = context.applicationContext
        ReportManager.INSTANCE.executor.execute { RegisterReport(null).report(appContext) }
    }

    fun submit(event: ReportBase) = report(event)

    fun post(event: ReportBase) = report(event)

    fun track(event: ReportBase) = report(event)

    /** An in-house behaviour event with JSON parameters, cached and sent in a batch. */
    fun track(name: String?, params: JsonObject) {
        if (disabled || TextUtils.isEmpty(name)) return
        val manager = ReportManager.INSTANCE
        manager.executor.execute(EventReportTask(manager, name, params, NewsApplication.INSTANCE.applicationContext))
    }

    fun logEvent(name: String, params: Bundle?) {
        AnalyticsLogger.logEvent(name, params)
    }

    fun track(name: String?, params: Bundle?) = AnalyticsLogger.logEvent(name, params)

    fun trackEvent(name: String, params: Bundle?) = logEvent(name, params)

    fun flurry(name: String, params: Bundle?) = logEvent(name, params)

    fun log(name: String, params: Bundle?) = logEvent(name, params)

    /** An event with one string parameter. */
    fun track(name: String, key: String, value: String?) {
        logEvent(name, Bundle().apply { putString(key, value) })
    }

    companion object {
        @JvmField
        val instance = AnalyticsTracker()

        @JvmField
        val INSTANCE = instance

        @JvmField
        val tracker = instance

        @JvmField
        val logger = instance

        @JvmField
        val reporter = instance

        /** While set, no in-house report or behaviour event is sent. */
        @JvmField
        var disabled = false

        /** Set until the first interaction starts the tracker (see start). */
        @JvmField
        var holdEvents = true

        @JvmStatic
        fun getDeviceId(context: Context): String = DeviceIds.deviceId(context)

        @JvmStatic
        fun getUserId(context: Context): String = instance.userId ?: ""

        fun track(event: ReportBase) = instance.report(event)

        fun logEvent(name: String, params: Bundle?) = instance.logEvent(name, params)

        fun track(name: String, params: Bundle?) = instance.logEvent(name, params)

        fun trackEvent(name: String, params: Bundle?) = instance.logEvent(name, params)

        fun logEvent(name: String, key: String, value: String?) = instance.track(name, key, value)

        // The forms that name a context first; the context is not needed.
        @JvmStatic
        fun logEvent(context: Any?, name: String, params: Bundle?) = instance.logEvent(name, params)

        @JvmStatic
        fun trackEvent(context: Any?, name: String, params: Bundle?) = instance.logEvent(name, params)

        @JvmStatic
        fun track(context: Any?, name: String, params: Bundle?) = instance.logEvent(name, params)

        @JvmStatic
        fun sendEvent(context: Any?, name: String, params: Bundle?) = instance.logEvent(name, params)

        @JvmStatic
        fun log(context: Any?, name: String, params: Bundle?) = instance.logEvent(name, params)
    }
}

/** Logs the event through the facade; the receiver (usually the application) is not needed. */
fun Any?.trackEvent(name: String, params: Bundle?) = AnalyticsTracker.instance.logEvent(name, params)
