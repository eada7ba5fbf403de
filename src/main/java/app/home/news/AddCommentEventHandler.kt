/*
 * Raises the comment count by one on every headlines item in the feed adapter whose news id
 * matches the event. Each such row is then redrawn with an add_comment payload, because the item
 * is changed in place and the list is not resubmitted.
 */
package app.home.news

import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.NewsModel

/**
 * Handles AddCommentEvent by incrementing comment count on the matching headlines news item.
 */
class AddCommentEventHandler(private val fragment: NewsFeedFragment, private val event: AddCommentEvent) {

    fun handle() {
        fragment.adapter.currentList.forEachIndexed { index, any ->
            if (any is NewsModel.HeadlinesNewsItem && event.commentInfo.newId == any.news.newsId) {
                any.news.commentCount += 1
                fragment.adapter.notifyItemChanged(index, "add_comment")
            }
        }
    }
}
