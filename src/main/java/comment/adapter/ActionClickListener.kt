/*
 * Handles a click on a comment row by first calling the row's like view onParentClick, then
 * reporting view, comment and code 19.
 */
package comment.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlin.jvm.internal.Lambda

class ActionClickListener(private val holder: CommentItemViewHolder, private val comment: Comment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        holder.binding.likeView.onParentClick()
        holder.clickListener.invoke(it, comment, 19)
    }
}
