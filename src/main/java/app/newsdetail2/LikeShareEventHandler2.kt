/*
 * Copies the share count, like count and read state from a LikeShareEvent into the detail
 * activity's news, then rebinds the like/share view with it.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class LikeShareEventHandler2(private val activity: NewsDetailActivity) : (LikeShareEvent) -> Unit {
    override fun invoke(event: LikeShareEvent) {
        // Events the view raised itself are ignored, so it is not rebound with its own update.
        if (!event.isFromViewSelf) {
            // Nothing happens while news is null.
            activity.news?.apply {
                shareCount = event.shareCount
                likeCount = event.likeCount
                isRead = event.isRead
                activity.binding.likeShareView.bindNews(this)
            }
        }
    }
}
