/*
 * Shows a reply comment whose text may start with a bold mention of the user being replied to.
 * Like state and like count are read from the stored ReplyComment. When the like animation ends,
 * the toggle is handed to CommentManager.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.AttributeSet
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import comment.CommentManager
import app.menu.CommentItemView

class ReplyLikeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : CommentItemView(context, attrs, 0) {

    private var comment: ReplyComment? = null

    fun setData(comment: ReplyComment) {
        this.comment = comment
        if (comment.referUserName.isEmpty()) {
            setContentData(SpannableString(comment.content))
        } else {
            // The bold span covers "@" plus the name and stops before the space. For example, with
            // referUserName "Ann" the text is "@Ann hi" and the span runs from 0 to 4, covering
            // "@Ann".
            val sb = SpannableString("@${comment.referUserName} ${comment.content}").apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, comment.referUserName.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            setContentData(sb)
        }
    }

    /**
     * Before setData is first called, the view reports not liked and a count of 0.
     */
    override fun isLiked(): Boolean = comment?.isLike() ?: false

    override fun getLikeCount(): Int = comment?.likeCount ?: 0

    override fun onLikeAnimationEnd() {
        // The new state is the inverse of the current one. If no comment has been set, nothing
        // happens.
        comment?.let { data ->
            val like = !data.isLike()
            CommentManager.toggleLike(data, like)
        }
    }
}
