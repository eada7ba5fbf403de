/*
 * Forwards a click on a user-content row to the owning holder's onClickLister, with the content
 * and the NEWS click type.
 */
package app.news.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.UserContent
import kotlin.jvm.internal.Lambda

class ContentNewsClickListener(
    val owner: UserContentAdapter2.UserContentViewHolder,
    val content: UserContent
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(it: View) {
        owner.onClickLister(it, content, UserContentAdapter2.ClickType.NEWS)
    }
}
