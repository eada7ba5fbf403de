/*
 * Forwards a click to the holder's shared onClickListener with the bound news item and action code
 * 2003.
 */
package app.news.holder2

import android.view.View

import com.telrenia.android.localnews.model.News

class ActionShareClickHandler(
    private val holder: NewsFirstParagraphViewHolder,
    private val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener.invoke(view, news, 2003)
    }
}
