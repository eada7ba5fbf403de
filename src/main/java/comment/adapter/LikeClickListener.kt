/*
 * Reports a comment-row click straight to the holder's callback with code 19, without notifying
 * the like view first.
 */
package comment.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlin.jvm.internal.Lambda

class LikeClickListener(private val holder: CommentItemViewHolder, private val comment: Comment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        holder.clickListener.invoke(it, comment, 19)
    }
}
