package com.telrenia.android.localnews.core.eventbus

/**
 * A comment's like state changed. replyId 0 marks a top-level comment.
 */
class CommentLikeChangeEvent(
        val newsId: Long,
        val commentId: Long,
        val replyId: Long,
        val isLike: Boolean
)
