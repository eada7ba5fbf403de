/*
 * A click handler that forwards the clicked view and its captured item to the holder's listener,
 * tagged ClickType.CONTENT.
 */
package app.news.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent

class ContentClickHandler(
    private val holder: UserContentAdapter.UserContentViewHolder,
    private val userContent: UserContent
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, userContent, UserContentAdapter.ClickType.CONTENT)
    }
}
