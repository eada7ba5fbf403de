/*
 * Behaves like NewsActionClickHandler: on click, sends value and 2004 to onClickLister.
 */
package app.news.holder2

import android.view.View

class NewsClickHandler(
    private val holder: NewsContentViewHolder,
    private val value: String
) : (View) -> Unit {
    override fun invoke(it: View) {
        holder.onClickLister.invoke(it, value, 2004)
    }
}
