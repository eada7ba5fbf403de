/*
 * Drops a dismissed story from the For-you feed by copying the adapter's list without the
 * ForyouNewsItem that matches the event's newsId, then submitting the copy.
 */
package app.home.news

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class ForyouNoInterestedAction(private val fragment: ForyouFragment, private val event: NoInterestedEvent) {
    operator fun invoke() {
        val list = mutableListOf<NewsModel>()

        // A null currentList leaves the copy empty, and that empty list is submitted.
        fragment.newsAdapter?.currentList?.forEach { model ->
            when (model) {
                is NewsModel.ForyouNewsItem -> {
                    if (event.newsId != model.news.newsId) {
                        list.add(model)
                    }
                }

                else -> list.add(model)
            }
        }
        fragment.newsAdapter?.submitList(list)
    }
}
