/*
 * Copies the event's like count, share count, liked flag and read flag onto every headlines item
 * in the feed adapter whose news id matches. The values replace the old ones rather than adding to
 * them. Each such row is then redrawn with a like_share payload.
 */
package app.home.news

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 * Handles LikeShareEvent by updating like/share counts on headlines news item in the adapter list.
 */
class LikeShareEventHandler(private val fragment: NewsFeedFragment, private val event: LikeShareEvent) {

    fun handle() {
        fragment.adapter.currentList.forEachIndexed { index, any ->
            if (any is NewsModel.HeadlinesNewsItem && event.newsId == any.news.newsId) {
                any.news.likeCount = event.likeCount
                any.news.shareCount = event.shareCount
                any.news.isLiked = event.isLiked
                any.news.isRead = event.isRead
                fragment.adapter.notifyItemChanged(index, "like_share")
            }
        }
    }
}
