/*
 * Sets isRead to 1 before rebinding, so bindNews switches the title to t3. It then sends the view,
 * the news and 2005 to onClickLister.
 */
package app.news.holder2

import android.view.View
import com.telrenia.android.localnews.model.News

class NewsReadClickHandler(
    private val news: News,
    private val holder: RecommendNewsViewHolder,
    private val hideLine: Boolean
) : (View) -> Unit {
    override fun invoke(it: View) {
        news.isRead = 1
        holder.bindNews(news, hideLine)
        holder.onClickLister.invoke(it, news, 2005)
    }
}
