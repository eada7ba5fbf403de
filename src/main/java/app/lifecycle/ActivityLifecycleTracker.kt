/*
 * Tracks every activity of the app through Application lifecycle callbacks. It counts started
 * activities to keep isForeground, and it holds the last resumed activity for TopActivityProvider.
 * It also forwards each event to the LifecycleCallback entries in CallbackRegistry. The companion
 * fields are shared app-wide. When the registry is empty, each event returns before forwarding.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import callback.LifecycleCallback
import java.lang.ref.WeakReference
import registry.CallbackRegistry

class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {

    companion object {
        /**
         * Weak, so holding the front activity does not keep it in memory. get() can return null
         * once it is collected.
         */
        @JvmField
        var currentActivity: WeakReference<Activity>? = null

        /** True while at least one activity of the app is started. */
        @JvmField
        var isForeground: Boolean = false

        @JvmField
        var isInitialized: Boolean = false

        @JvmField
        val currentActivityHolder: TopActivityProvider = TopActivityProvider

        /**
         * Starts minus stops, shared across all activities.
         */
        private var startedCount = 0
    }

    /** Class names of the notification entry screens; NewsApplication fills it. */
    val startedClassNames = ArrayList<String>()

    /** Hands out the activity in front, or null. */
    object TopActivityProvider {
        val currentActivity: Activity?
            get() = ActivityLifecycleTracker.currentActivity?.get()

        fun acquire(): Activity? = currentActivity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (hasNoCallbacks()) {
            return
        }
        callbacks.forEach { callback ->
            callback.onActivityCreated(activity, savedInstanceState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // When switching from A to B, B starts (count 2) before A stops (count 1), so isForeground
        // stays true during the switch.
        startedCount++
        isForeground = startedCount > 0
        if (hasNoCallbacks()) {
            return
        }
        callbacks.forEach { callback ->
            callback.onActivityStarted(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // The reference is only replaced when a different activity resumes.
        if (currentActivity?.get() != activity) {
            currentActivity = WeakReference(activity)
        }
        if (hasNoCallbacks()) {
            return
        }
        callbacks.forEach { callback ->
            callback.onActivityResumed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (hasNoCallbacks()) {
            return
        }
        callbacks.forEach { callback ->
            callback.onActivityPaused(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // The guard keeps the count from going below zero if a stop arrives without a matching
        // start.
        if (startedCount > 0) startedCount--
        isForeground = startedCount > 0
        if (hasNoCallbacks()) {
            return
        }
        callbacks.forEach { callback ->
            callback.onActivityStopped(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (hasNoCallbacks()) {
            return
        }
        callbacks.forEach { callback ->
            callback.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // With no registered callbacks this returns early, and currentActivity is left as it is.
        if (hasNoCallbacks()) {
            return
        }
        callbacks.forEach { callback ->
            callback.onActivityDestroyed(activity)
        }

        // The reference is cleared only if the destroyed activity is the one held, so destroying a
        // background activity keeps the front one.
        if (currentActivity?.get() == activity) {
            currentActivity?.clear()
            currentActivity = null
        }
    }

    /**
     * The registry is read on every event, so callbacks added later apply from the next event.
     */
    val callbacks: Collection<LifecycleCallback>
        get() = CallbackRegistry.callbacks.values

    fun hasNoCallbacks(): Boolean {
        return callbacks.isEmpty()
    }
}
