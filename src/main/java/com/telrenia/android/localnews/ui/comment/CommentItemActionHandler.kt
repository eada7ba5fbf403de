/*
 * Turns click action codes from comment list items into actions: opening the comment input for a
 * comment or a reply, opening the full replies screen, or showing a delete or report dialog. Codes
 * other than 19 to 22, or data of an unexpected type, do nothing.
 */
package com.telrenia.android.localnews.ui.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.dialog.CommentDeleteDialog as DelCommentDialog
import app.dialog.ReportCommentDialog

internal class CommentItemActionHandler(
    private val activity: CommentListActivity
) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, any: Any, position: Int) {
        // position carries an action code here, not an adapter index, and any carries the clicked
        // data.
        when (position) {
            19 -> {
                // 评论
                if (any is Comment) {
                    // A reply to a top-level comment passes that comment's id as the parent;
                    // commentLoader is nullable, so nothing opens when it is absent.
                    activity.commentLoader?.show(activity.newsId, any.id, any.userName)
                }
            }

            20 -> {
                // 回复
                if (any is ReplyComment) {
                    // A reply to a reply passes the parent commentId together with the reply's own
                    // id.
                    activity.commentLoader?.show(activity.newsId, any.commentId, any.userName, any.id)
                }
            }

            21 -> {
                // 查看更多回复
                if (any is Comment) {
                    RepliesListActivity.start(activity, activity.newsId, any.id)
                }
            }

            22 -> {
                // 一级或二级评论：自己的删除，他人的举报
                if (any is ReplyComment) {
                    if (any.isSelf == 1) {
                        val dialog = DelCommentDialog(activity.newsId, any.commentId, any.id)
                        dialog.showDialog(activity.supportFragmentManager)
                    } else {
                        val dialog = ReportCommentDialog(activity.newsId, any.commentId, any.id)
                        dialog.showDialog(activity.supportFragmentManager)
                    }
                } else if (any is Comment) {
                    if (any.isSelf() == 1) {
                        val dialog = DelCommentDialog(activity.newsId, any.id, 0L)
                        dialog.showDialog(activity.supportFragmentManager)
                    } else {
                        val dialog = ReportCommentDialog(activity.newsId, any.id, 0L)
                        dialog.showDialog(activity.supportFragmentManager)
                    }
                }
            }
        }
    }
}
