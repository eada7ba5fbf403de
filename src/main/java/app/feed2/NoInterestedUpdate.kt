/*
 * Removes follow items whose news id matches the event by rebuilding the adapter's list without
 * them. Items that are not follow items are always kept.
 */
package app.feed2

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 *  不感兴趣事件处理对象
 */
class NoInterestedUpdate(private val fragment: FollowFragment, private val event: NoInterestedEvent) {

    fun update() {
        val data: MutableList<NewsModel> = mutableListOf()
        fragment.adapter.currentList.forEach {
            if (it is NewsModel.FollowNewsItem) {
                if (event.newsId != it.news.newsId) {
                    data.add(it)
                }
            } else {
                data.add(it)
            }
        }
        // A new list is submitted so the adapter can compute the removal itself.
        fragment.adapter.submitList(data)
    }
}
