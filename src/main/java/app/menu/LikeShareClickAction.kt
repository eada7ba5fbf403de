/*
 * Turns a click into opening the view's comment list, with flag true.
 */
package app.menu

import android.view.View
import com.telrenia.android.localnews.widget.LikeShareView

class LikeShareClickAction(private val view: LikeShareView) : Function1<View, Unit> {
    override fun invoke(it: View) {
        view.openCommentList(true)
    }
}
