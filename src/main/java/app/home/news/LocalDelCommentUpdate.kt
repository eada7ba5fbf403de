/*
 * When a comment is deleted, lowers commentCount by one on each LocalNewsItem with the event's
 * newsId and redraws that row, passing del_comment as the payload; with no adapter or list,
 * nothing changes.
 */
package app.home.news

import qe.LocalNewsFragment
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

class LocalDelCommentUpdate(
    private val fragment: LocalNewsFragment,
    private val event: DelCommentEvent
) {
    suspend operator fun invoke() {
        fragment.newsAdapter?.currentList?.forEachIndexed { index, model ->
            if (model is NewsModel.LocalNewsItem && event.newsId == model.news.newsId) {
                model.news.commentCount -= 1
                fragment.newsAdapter?.notifyItemChanged(index, "del_comment")
            }
        }
    }
}
