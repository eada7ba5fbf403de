/*
 * Keeps the shared TtsHost in step with activity callbacks and starts work when another activity
 * comes forward. In b, an activity whose class name contains the same package prefix as
 * NewsDetailActivity is removed from the host; any other activity stops an active host. In g,
 * ActivityStartedCoroutine is launched on AppScope.main().
 */
package app.newsdetail2

import android.app.Activity
import callback.ActivityCallbackAdapter
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import app.lifecycle.ActivityLifecycleTracker
import app.utils.AppScope
import tts.TtsHost
import app.util.isRapidRepeatTap
import kotlinx.coroutines.launch

class ActivityLifecycleCallback(private val activity: NewsDetailActivity) : ActivityCallbackAdapter() {
    override fun b(activity: Activity) {
        val activityName = activity.javaClass.name
        // The match is by substring, so any class whose name includes the prefix anywhere takes
        // this branch.
        if (activityName.contains("com.telrenia.android.localnews")) {
            TtsHost.instance()?.removeActivity(activity)
        } else {
            TtsHost.instance()?.let { tracker ->
                if (tracker.isActive()) {
                    // The controller is switched off before stop. It is written only when
                    // currently enabled, so an already disabled controller is left as it is.
                    tracker.controller.apply { if (enabled) enabled = false }
                    tracker.stop()
                }
            }
        }
    }

    override fun g(activity: Activity) {
        ActivityLifecycleTracker.TopActivityProvider.apply {
            currentActivity.toString()
            // The listen-news control moves only when a different activity comes to the front and
            // the call is not a rapid repeat tap.
            if (activity != currentActivity && !isRapidRepeatTap()) {
                // launch returns at once, so g does not wait for ActivityStartedCoroutine to
                // finish.
                AppScope.main().launch(block = ActivityStartedCoroutine())
            }
        }
    }

    override fun a(activity: Activity) {}

    override fun c(activity: Activity) {
        ActivityLifecycleTracker.currentActivity.toString()
    }
}
