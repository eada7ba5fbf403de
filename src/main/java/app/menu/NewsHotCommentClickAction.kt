/*
 * Forwards clicks to the view's listener, passing the view itself when the argument is null.
 */
package app.menu

import android.view.View
import com.telrenia.android.localnews.widget.NewsHotCommentView

class NewsHotCommentClickAction(private val view: NewsHotCommentView) : Function1<View?, Unit> {
    override fun invoke(it: View?) {
        view.clickListener?.invoke(it ?: view)
    }
}
