/*
 * Applies a LikeShareEvent's like count, share count, liked and read flags to every LocalNewsItem
 * in the fragment's adapter list that has the event's news id, then notifies that position. A null
 * adapter or list leaves everything unchanged.
 */
package app.home.news

import qe.LocalNewsFragment
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class LikeShareUpdateTask internal constructor(
    private val fragment: LocalNewsFragment,
    private val event: LikeShareEvent,
) {
    operator fun invoke() {
        val ada = fragment.newsAdapter
        if (ada != null) {
            ada.currentList?.let {
                it.forEachIndexed { index, newsModel ->
                    if (newsModel is NewsModel.LocalNewsItem && event.newsId == newsModel.news.newsId) {
                        newsModel.news.apply {
                            likeCount = event.likeCount
                            shareCount = event.shareCount
                            isLiked = event.isLiked
                            isRead = event.isRead
                        }
                        // Passing a payload lets the adapter rebind just part of this row.
                        fragment.newsAdapter?.notifyItemChanged(index, "like_share")
                    }
                }
            }
        }
    }
}
