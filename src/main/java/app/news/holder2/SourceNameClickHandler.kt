package app.news.holder2

import android.view.View
import com.telrenia.android.localnews.model.News

class SourceNameClickHandler(
    private val holder: NewsFirstParagraphViewHolder,
    private val news: News
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Same code 2003 as the source icon, with the bound news as data.
        holder.onClickListener.invoke(view, news, 2003)
    }
}
