package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

/**
 * Event carrying a newly added reply.
 */
class AddReplyEvent(
        val replyInfo: ReplyComment
)
