/*
 * Puts a newly added comment from an AddCommentEvent at the top of the activity's adapter list. It
 * then refreshes the whole adapter and the empty state, and launches ScrollToCommentJob in the
 * activity's lifecycle scope.
 */
package com.telrenia.android.localnews.ui.comment

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.CommentModel
import app.comment.ScrollToCommentJob
import kotlinx.coroutines.launch

internal class AddCommentCoroutine(
    private val activity: CommentListActivity,
    private val event: AddCommentEvent
) {
    suspend fun run() {
        activity.adapter.items.add(0, CommentModel.CommentMain(event.commentInfo))

        // A count of 1 right after the insert means the list was empty, so the lone comment gets
        // the no-more hint placed after it.
        if (activity.adapter.itemCount == 1) {
            activity.adapter.items.add(CommentModel.CommentNoMoreHint(activity.getString(R.string.App_Comment_No_More)))
        }

        activity.adapter.notifyDataSetChanged()
        CommentListActivity.updateEmptyState(activity)
        activity.lifecycleScope.launch { ScrollToCommentJob(activity) }
    }
}
