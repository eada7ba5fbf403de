package app.newsdetail2

import app.lifecycle.ActivityLifecycleTracker
import app.utils.AppScope
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DayNightRecreateJob(private val activity: NewsDetailActivity) {
    suspend fun run() {
        // Waits 600 ms, then checks the front activity in a new IO-scope coroutine that run() does
        // not await.
        delay(600L)
        AppScope.launch {
            val currentActivity = ActivityLifecycleTracker.currentActivityHolder.acquire()
            // Only recreate when some activity is in front and it is not a news detail page
            if (currentActivity != null && currentActivity !is NewsDetailActivity) {
                // The held activity is recreated, not the one in front.
                activity.runOnUiThread { activity.recreate() }
            }
        }
    }
}
