/*
 * Removes each LocalNewsItem whose newsId matches a NoInterestedEvent, keeps every other entry in
 * its order, and submits the result as a new list so the adapter diffs out the removed rows.
 */
package app.home.news

import qe.LocalNewsFragment
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.NewsModel

class LocalNoInterestedUpdate(
    private val fragment: LocalNewsFragment,
    private val event: NoInterestedEvent
) {
    suspend operator fun invoke() {
        val list = arrayListOf<NewsModel>()
        fragment.newsAdapter?.currentList?.forEach {
            if (it is NewsModel.LocalNewsItem) {
                if (event.newsId != it.news.newsId) {
                    list.add(it)
                }
            } else {
                list.add(it)
            }
        }
        fragment.newsAdapter?.submitList(list)
    }
}
