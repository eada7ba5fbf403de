package app.home.news

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 * Handles NoInterestedEvent by removing the matching headlines news item from the adapter list.
 */
class NoInterestedEventHandler(private val fragment: NewsFeedFragment, private val event: NoInterestedEvent) {

    fun handle() {
        // ListAdapter's currentList is read-only, so a new list is built and submitted for
        // diffing.
        val temp = mutableListOf<NewsModel>()
        fragment.adapter.currentList.forEach {
            if (it is NewsModel.HeadlinesNewsItem && event.newsId == it.news.newsId) {
                // return@forEach acts as continue: every matching item is dropped and all others
                // are kept.
                return@forEach
            }
            temp.add(it)
        }
        fragment.adapter.submitList(temp)
    }
}
