/*
 * Sealed set of comment-list row kinds: top-level comments, replies, a hint row carrying a comment
 * for loading more, and a text hint for no more.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

sealed class CommentModel {
    data class CommentMain(val comment: Comment) : CommentModel()
    data class CommentSecondary(val comment: ReplyComment) : CommentModel()
    data class CommentMoreHint(val comment: Comment) : CommentModel()
    data class CommentNoMoreHint(val hint: String) : CommentModel()
}
