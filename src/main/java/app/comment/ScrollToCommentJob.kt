/*
 * Posts IndexTask on the list view, to run after a 500 ms delay.
 */
package app.comment

import app.binding.NewsListBinding

import app.tasks.IndexTask
import com.telrenia.android.localnews.ui.comment.CommentListActivity

suspend fun ScrollToCommentJob(activity: CommentListActivity) {
    (activity.binding as NewsListBinding).list.postDelayed(IndexTask(activity, 2), 500)
}
