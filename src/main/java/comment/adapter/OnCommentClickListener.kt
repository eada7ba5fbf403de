/*
 * Reports a click on a header row to that holder's callback, passing the view, the comment and
 * code 19.
 */
package comment.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlin.jvm.internal.Lambda

class OnCommentClickListener(private val holder: HeaderViewHolder, private val comment: Comment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        holder.clickListener.invoke(it, comment, 19)
    }
}
