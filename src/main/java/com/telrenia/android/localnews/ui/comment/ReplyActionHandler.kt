/*
 * Routes row actions from the replies list by action code. Codes other than 19, 20 and 22, or an
 * item of the wrong type, do nothing. Reply actions go through replyHelper, and a call is skipped
 * when replyHelper is null. The delete and report dialogs are shown on the activity's fragment
 * manager.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.dialog.CommentDeleteDialog
import app.dialog.ReportCommentDialog

internal class ReplyActionHandler(private val activity: RepliesListActivity) : Function3<View, Any, Int, Unit> {
    override fun invoke(view: View, item: Any, action: Int) {
        when (action) {
            // For a Comment item, opens the reply input for that comment id, with its userName as
            // the reply name.
            19 -> {
                if (item is Comment) {
                    activity.replyHelper?.show(
                        id = activity.newsId,
                        commentId = item.id,
                        replyName = item.userName
                    )
                }
            }
            // For a ReplyComment, passes the parent's commentId, and the reply's own id as
            // commentUserId.
            20 -> {
                if (item is ReplyComment) {
                    activity.replyHelper?.show(
                        id = activity.newsId,
                        commentId = item.commentId,
                        commentUserId = item.id,
                        replyName = item.userName,
                    )
                }
            }
            22 -> {
                if (item is ReplyComment) {
                    // Only isSelf == 1 opens the delete dialog; any other value opens the report
                    // dialog. Both dialogs receive the news id, the parent comment id and the
                    // reply id.
                    if (item.isSelf == 1) {
                        CommentDeleteDialog(activity.newsId, item.commentId, item.id).showDialog(
                            activity.supportFragmentManager
                        )
                    } else {
                        ReportCommentDialog(activity.newsId, item.commentId, item.id).showDialog(
                            activity.supportFragmentManager
                        )
                    }
                }
            }
        }}
}
