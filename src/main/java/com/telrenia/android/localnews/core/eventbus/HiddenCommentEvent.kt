package com.telrenia.android.localnews.core.eventbus

/**
 * A comment or reply was hidden after a report.
 */
class HiddenCommentEvent(
        val newsId: Long,
        val commentId: Long,
        val replyId: Long
)
