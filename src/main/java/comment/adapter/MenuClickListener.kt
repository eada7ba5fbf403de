/*
 * Reports a click to the comment row holder's callback with code 22, the same code the reply rows
 * use for their menu action.
 */
package comment.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlin.jvm.internal.Lambda

class MenuClickListener(private val holder: CommentItemViewHolder, private val comment: Comment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        holder.clickListener.invoke(it, comment, 22)
    }
}
