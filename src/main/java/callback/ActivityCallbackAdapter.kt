package callback

import android.app.Activity
import android.os.Bundle

/**
 * A LifecycleCallback that hands four activity events to short hooks: g when an activity starts,
 * b when it resumes, a when it pauses and c when it stops. The other events do nothing.
 */
abstract class ActivityCallbackAdapter : LifecycleCallback {
    open fun g(activity: Activity) {}

    open fun b(activity: Activity) {}

    open fun a(activity: Activity) {}

    open fun c(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) = g(activity)

    override fun onActivityResumed(activity: Activity) = b(activity)

    override fun onActivityPaused(activity: Activity) = a(activity)

    override fun onActivityStopped(activity: Activity) = c(activity)

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
