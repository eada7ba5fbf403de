package analytics

import android.os.Bundle
import app.utils.AnalyticsLogger

/**
 * The app's analytics facade: every event, whatever the call form, goes on to
 * AnalyticsLogger.logEvent with its name and parameters.
 */
class AnalyticsTracker {

    fun logEvent(name: String, params: Bundle?) {
        AnalyticsLogger.logEvent(name, params)
    }

    fun track(name: String, params: Bundle?) = logEvent(name, params)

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
