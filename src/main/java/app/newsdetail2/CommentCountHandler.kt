/*
 * Applies a comment-count event to the detail activity. When the event's newsId matches, the count
 * is stored on the loaded news and shown in the like/share view.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity

class CommentCountHandler(private val activity: NewsDetailActivity) : (CommentListActivityUpdateCommentCountEvent) -> Unit {
    override fun invoke(event: CommentListActivityUpdateCommentCountEvent) {
        if (activity.newsId == event.newsId) {
            val count = event.commentCount
            // While news is null, only the view is updated.
            activity.news?.commentCount = count
            activity.binding.likeShareView.setCommentCount(count)
        }
    }
}
