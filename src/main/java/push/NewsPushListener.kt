/*
 * Forwards a loaded item, cast to News, to PushNotifyTask.pushNews; an empty load only clears
 * PushNotifyTask.pushInProgress.
 */
package push

import app.lifecycle.ActivityLifecycleTracker
import app.push.NewsLoadCallback
import com.telrenia.android.localnews.model.News

class NewsPushListener(private val task: PushNotifyTask) : NewsLoadCallback<Any> {
    override fun onLoaded(news: Any) {
        news as News
        ActivityLifecycleTracker.isForeground
        task.pushNews(news)
    }

    override fun onEmpty() {
        PushNotifyTask.pushInProgress = false
    }
}
