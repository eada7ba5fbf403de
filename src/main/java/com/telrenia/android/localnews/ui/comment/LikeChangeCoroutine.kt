/*
 * Applies a like or unlike from a CommentLikeChangeEvent to the matching top-level comment or
 * reply in the activity's adapter list, then redraws just that item. All the work runs on the main
 * dispatcher, and an event with no matching item changes nothing.
 */
package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.model.CommentModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LikeChangeCoroutine(
    private val event: CommentLikeChangeEvent,
    private val activity: CommentListActivity
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            // A replyId of 0 marks a like on a top-level comment, which is matched by its id
            // alone.
            if (event.replyId == 0L) {
                val model =
                    activity.adapter.items.firstOrNull {
                        it is CommentModel.CommentMain && it.comment.id == event.commentId
                    }

                model ?: return@withContext

                if (model is CommentModel.CommentMain) {
                    // The count moves by one and the like flag follows it: a like on 5 likes gives
                    // 6 with like set to 1, and an unlike on 5 gives 4 with like set to 0.
                    if (event.isLike) {
                        model.comment.likeCount++
                        model.comment.like = 1
                    } else {
                        model.comment.likeCount--
                        model.comment.like = 0
                    }
                }

                // The item's position is looked up so that only that row is redrawn rather than
                // the whole list.
                val index = activity.adapter.items.indexOf(model)
                if (index >= 0) {
                    // notifyItemChanged has to run on the main thread, which this whole block
                    // already runs on.
                    withContext(Dispatchers.Main) {
                        activity.adapter.notifyItemChanged(index)
                    }
                }
            } else {
                // Replies are matched on both their parent commentId and their own id.
                val model = activity.adapter.items.firstOrNull {
                    it is CommentModel.CommentSecondary && it.comment.commentId == event.commentId && it.comment.id == event.replyId
                }

                model ?: return@withContext

                if (model is CommentModel.CommentSecondary) {
                    if (event.isLike) {
                        model.comment.likeCount++
                        model.comment.like = 1
                    } else {
                        model.comment.likeCount--
                        model.comment.like = 0
                    }
                }

                val index = activity.adapter.items.indexOf(model)
                if (index >= 0) {
                    withContext(Dispatchers.Main) {
                        activity.adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
