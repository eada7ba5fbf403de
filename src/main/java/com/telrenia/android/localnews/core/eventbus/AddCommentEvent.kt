package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.network.rsp.comment.Comment

/**
 * Event carrying a newly added comment.
 */
class AddCommentEvent(
        val commentInfo: Comment
)
