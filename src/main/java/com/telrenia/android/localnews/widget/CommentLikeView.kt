/*
 * Binds a Comment to the inherited comment item view: setData stores it and shows its content, and
 * the like overrides read the stored comment, giving not liked and zero before any setData call.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import comment.CommentManager
import app.menu.CommentItemView
import com.telrenia.android.localnews.network.rsp.comment.Comment

class CommentLikeView : CommentItemView {

    private var currentComment: Comment? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    fun setData(comment: Comment) {
        currentComment = comment
        setContentData(SpannableString(comment.content))
    }

    override fun onLikeAnimationEnd() {
        currentComment?.run {
            // Once the like animation finishes, the comment goes to CommentManager with the
            // inverse of its current like flag.
            CommentManager.toggleLike(this, !isLike())
        }
    }

    override fun isLiked(): Boolean {
        return currentComment?.isLike() ?: false
    }

    override fun getLikeCount(): Int {
        return currentComment?.likeCount ?: 0
    }


}
