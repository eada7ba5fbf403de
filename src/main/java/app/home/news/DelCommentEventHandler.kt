/*
 * Lowers the comment count by one on every headlines item in the feed adapter whose news id
 * matches the event's id. Each such row is then redrawn with a del_comment payload, because the
 * item is changed in place and no new list is submitted.
 */
package app.home.news

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 * Handles DelCommentEvent by decrementing comment count on the matching headlines news item.
 */
class DelCommentEventHandler(private val fragment: NewsFeedFragment, private val event: DelCommentEvent) {

    fun handle() {
        fragment.adapter.currentList.forEachIndexed { index, any ->
            if (any is NewsModel.HeadlinesNewsItem && event.newsId == any.news.newsId) {
                any.news.commentCount -= 1
                fragment.adapter.notifyItemChanged(index, "del_comment")
            }
        }
    }
}
