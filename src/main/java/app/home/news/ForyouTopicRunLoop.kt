/*
 * Drives the topic carousel: every 3900 ms it posts TopicRunEvent(0) while the fragment is resumed
 * and not refreshing, and it stops once topicNewsList is empty.
 */
package app.home.news

import eventbus.EventBusHolder
import com.telrenia.android.localnews.core.eventbus.TopicRunEvent
import kotlinx.coroutines.delay

class ForyouTopicRunLoop(private val fragment: ForyouFragment) {
    suspend fun run() {
        delay(3900L)
        while (fragment.viewModel.topicNewsList.isNotEmpty()) {
            if (fragment.isResumed && !fragment.refreshing) {
                EventBusHolder.get()?.post(TopicRunEvent(0))
            }
            delay(3900L)
        }
    }
}
