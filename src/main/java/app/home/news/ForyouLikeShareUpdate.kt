/*
 * Copies the like count, share count, liked and read flags from a LikeShareEvent onto each
 * ForyouNewsItem in the For-you adapter whose newsId matches, then redraws that row; with no
 * adapter or list, nothing happens.
 */
package app.home.news

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class ForyouLikeShareUpdate(
    private val fragment: ForyouFragment,
    private val event: LikeShareEvent
) {
    suspend operator fun invoke() {
        fragment.newsAdapter?.currentList?.forEachIndexed { index, model ->
            if (model is NewsModel.ForyouNewsItem && event.newsId == model.news.newsId) {
                model.news.apply {
                    likeCount = event.likeCount
                    shareCount = event.shareCount
                    isLiked = event.isLiked
                    isRead = event.isRead
                }
                fragment.newsAdapter?.notifyItemChanged(index, "like_share")
            }
        }
    }
}
