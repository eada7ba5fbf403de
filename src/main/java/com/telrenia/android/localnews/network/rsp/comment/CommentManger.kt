/*
 * Applies stored CommentRecord flags to comments and replies: a matching record with isLike marks
 * the item liked, and one with isHide makes the method return false.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.telrenia.android.localnews.model.CommentRecord

/**
 * 评论管理器
 **/
object CommentManger {
    fun markCommentLikeIsShow(
        comment: Comment,
        commentLikes: List<CommentRecord>
    ): Boolean {
        val commentId = comment.id
        var showWithUser = true
        commentLikes.forEach {
            // Every matching record is applied, so one hiding record hides the comment even if
            // others do not.
            if (it.recommendId == commentId) {
                if (it.isLike) {
                    comment.markLike()
                }
                if (it.isHide) {
                    showWithUser = false
                }
            }
        }
        return showWithUser
    }

    fun markCommentReplyLikeIsShow(
        comment: ReplyComment,
        commentLikes: List<CommentRecord>
    ): Boolean {
        val commentId = comment.id
        val recommendId = comment.commentId
        var showWithUser = true
        commentLikes.forEach {
            // A reply matches only when recommendId equals its parent commentId and replyId equals
            // its own id.
            if (it.recommendId == recommendId && it.replyId == commentId) {
                if (it.isLike) {
                    comment.markLike()
                }
                if (it.isHide) {
                    showWithUser = false
                }
            }
        }
        return showWithUser
    }
}
