/*
 * Applies a like or unlike event to the replies screen when the event's commentId matches the
 * activity's. A replyId of 0 updates the top-level comment stored on the activity. Any other
 * replyId updates the matching reply row in the adapter and redraws only that row.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun handleCommentLike(activity: RepliesListActivity, event: CommentLikeChangeEvent) {
    if (event.commentId != activity.commentId) {
        return
    }
    // A replyId of 0 means the parent comment itself. If the activity has no comment loaded, the
    // event is dropped.
    if (event.replyId == 0L) {
        val comment = activity.comment ?: return
        if (event.isLike) {
            comment.likeCount++
            comment.like = 1
        } else {
            comment.likeCount--
            comment.like = 0
        }
        RepliesListActivity.updateLikeState(activity, comment)
        return
    }
    // The adapter list is searched, changed and notified on the main dispatcher, where
    // RecyclerView adapters must be updated.
    withContext(Dispatchers.Main) {
        val comments = activity.adapter.comments
        val model = comments.firstOrNull {
            it is CommentModel.CommentSecondary &&
                    it.comment.commentId == event.commentId && it.comment.id == event.replyId
        } ?: return@withContext
        if (model is CommentModel.CommentSecondary) {
            if (event.isLike) {
                model.comment.likeCount++
                model.comment.like = 1
            } else {
                model.comment.likeCount--
                model.comment.like = 0
            }
        }
        // Only the changed row is rebound; an index of -1 skips the notify.
        val index = activity.adapter.comments.indexOf(model)
        if (index >= 0) {
            withContext(Dispatchers.Main) {
                activity.adapter.notifyItemChanged(index)
            }
        }
    }
}
