/*
 * Copies share count, like count and read state from an event into the fragment's current news,
 * skipping events the detail view raised itself.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent

class LikeShareEventHandler(private val detailRef: NewsDetailFragment<*>) : (LikeShareEvent) -> Unit {
    override fun invoke(event: LikeShareEvent) {
        if (!event.isFromViewSelf) {
            detailRef.news?.let { news ->
                news.shareCount = event.shareCount
                news.likeCount = event.likeCount
                news.isRead = event.isRead
            }
        }
    }
}
