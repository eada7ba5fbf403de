/*
 * Counts started activities to tell the app moving between foreground and background: the step
 * from 0 to 1 calls onForeground and the step from 1 to 0 calls onBackground on the listener
 * AppComponents holds, when one is set. The other callbacks do nothing.
 */
package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts started activities and tells AppComponents.stateListener when the first starts and the
 * last stops.
 */
class ActivityCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * A switch between activities keeps it above zero, as the new one starts before the old one
     * stops.
     */
    private var startedCount = 0

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) {
            AppComponents.stateListener?.onForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) {
            AppComponents.stateListener?.onBackground()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
