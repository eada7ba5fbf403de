package comment.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlin.jvm.internal.Lambda

/**
 * Forwards a click with code 21, which no other listener here sends.
 */
class ShareClickListener(private val holder: ConstraintViewHolder, private val comment: Comment) :
    Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        holder.clickListener.invoke(it, comment, 21)
    }
}
