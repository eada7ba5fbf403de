package com.telrenia.android.localnews.core.eventbus

/**
 * The comment count of a news item changed.
 */
class CommentListActivityUpdateCommentCountEvent(
        val newsId: Long,
        newCommentCount: Int
) {
    val commentCount = newCommentCount
}
