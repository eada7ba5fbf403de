/*
 * Forwards a comment-button tap to the view's onActionComment callback, if one is set.
 */
package app.menu

import android.view.View

/**
 * 吐槽按钮点击事件
 */
class CommentClickHandler(private val itemView: CommentItemView) : ((View) -> Unit) {
    override fun invoke(it: View) {
        itemView.onActionComment?.invoke(it)
    }
}
