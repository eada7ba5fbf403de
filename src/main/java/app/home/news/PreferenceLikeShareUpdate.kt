/*
 * Mirrors the For-you like/share update for PreferenceFragment. Each PreferenceNewsItem with the
 * event's newsId gets its like and share counts and its liked and read flags overwritten in place,
 * and then that row is redrawn with the like_share payload.
 */
package app.home.news

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

class PreferenceLikeShareUpdate(
    private val fragment: PreferenceFragment,
    private val event: LikeShareEvent
) {
    suspend operator fun invoke() {
        fragment.adapter?.currentList?.forEachIndexed { index, model ->
            if (model is NewsModel.PreferenceNewsItem && event.newsId == model.news.newsId) {
                model.news.apply {
                    likeCount = event.likeCount
                    shareCount = event.shareCount
                    isLiked = event.isLiked
                    isRead = event.isRead
                }
                fragment.adapter?.notifyItemChanged(index, "like_share")
            }
        }
    }
}
