/*
 * Forwards a menu-button tap to the view's onActionMenu callback, if one is set.
 */
package app.menu

import android.view.View

/**
 * 菜单按钮点击事件
 */
class MenuClickHandler(private val itemView: CommentItemView) : ((View) -> Unit) {
    override fun invoke(it: View) {
        itemView.onActionMenu?.invoke(it)
    }
}
