package app.menu

import android.view.View
import com.telrenia.android.localnews.widget.LikeShareView

/**
 * Comment icon of the detail bar: opens the comment list without the keyboard (the write
 * button, LikeShareClickAction, opens it with the keyboard).
 */
class LikeShareHideClick(private val view: LikeShareView) : Function1<View, Unit> {
    override fun invoke(it: View) {
        view.openCommentList(false)
    }
}
