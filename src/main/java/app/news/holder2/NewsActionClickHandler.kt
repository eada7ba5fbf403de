/*
 * On click, sends the stored string and 2004 to the holder's onClickLister.
 */
package app.news.holder2

import android.view.View

class NewsActionClickHandler(
    private val holder: NewsContentViewHolder,
    private val news: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.onClickLister.invoke(it, news, 2004)
    }
}
