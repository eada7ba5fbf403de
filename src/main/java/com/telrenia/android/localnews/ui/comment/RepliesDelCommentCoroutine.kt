/*
 * Handles a delete event for the comment shown on this screen, and ignores events for any other
 * news or comment. Deleting the parent comment (replyId 0) closes the screen. Deleting a reply
 * removes its row.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleDelComment(activity: RepliesListActivity, event: DelCommentEvent) {
    if (event.newsId != activity.newsId || event.commentId != activity.commentId) {
        return
    }
    if (event.replyId == 0L) {
        activity.finish()
        return
    }
    // The index is found on the main dispatcher. It is -1 when the reply is not in the list.
    val index = withContext(Dispatchers.Main) {
        val comments = activity.adapter.comments
        comments.indexOfFirst {
            it is CommentModel.CommentSecondary &&
                    it.comment.commentId == event.commentId && it.comment.id == event.replyId
        }
    }
    if (index != -1) {
        activity.adapter.comments.removeAt(index)
        // The whole list is rebound after the removal.
        activity.adapter.notifyDataSetChanged()
    }
}
