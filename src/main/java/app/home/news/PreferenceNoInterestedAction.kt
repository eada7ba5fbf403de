/*
 * Removes a dismissed story from the preference feed by rebuilding the adapter's list without the
 * PreferenceNewsItem that matches the event's newsId, then submitting the rebuilt list.
 */
package app.home.news

import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class PreferenceNoInterestedAction(private val fragment: PreferenceFragment, private val event: NoInterestedEvent) {
    operator fun invoke() {
        val list = mutableListOf<NewsModel>()

        // If currentList is null, nothing is copied and an empty list is submitted.
        fragment.adapter?.currentList?.forEach { model ->
            when (model) {
                is NewsModel.PreferenceNewsItem -> {
                    if (event.newsId != model.news.newsId) {
                        list.add(model)
                    }
                }

                else -> list.add(model)
            }
        }
        fragment.adapter?.submitList(list)
    }
}
