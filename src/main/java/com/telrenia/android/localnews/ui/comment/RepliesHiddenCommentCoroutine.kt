/*
 * Handles a hide event for the comment shown on this screen. Hiding the parent (replyId 0) closes
 * the screen. Hiding a reply records its id in the view model and removes its row if it is shown.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleHiddenComment(activity: RepliesListActivity, event: HiddenCommentEvent) {
    if (event.newsId != activity.newsId || event.commentId != activity.commentId) {
        return
    }
    if (event.replyId == 0L) {
        activity.finish()
        return
    }
    // The id is stored before the lookup, so it is recorded even when the reply is not in the
    // current list.
    activity.viewModel.hiddenReplyIds.add(event.replyId)
    val index = withContext(Dispatchers.Main) {
        val comments = activity.adapter.comments
        comments.indexOfFirst {
            it is CommentModel.CommentSecondary &&
                    it.comment.commentId == event.commentId && it.comment.id == event.replyId
        }
    }
    // If no matching row exists (-1), only the stored id changes.
    if (index != -1) {
        activity.adapter.comments.removeAt(index)
        activity.adapter.notifyDataSetChanged()
    }
}
