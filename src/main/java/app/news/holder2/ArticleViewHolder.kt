/*
 * Binds a news item into the video-style detail row, following the same steps as the compact
 * holder. NewsHolder.bind runs first, then the base llContent is hidden. The root sends the view,
 * the news and 2005 to onClickLister through a debounced listener. news.content is shown unless
 * displayMode is 1.
 */
package app.news.holder2

import android.content.Context
import android.text.SpannableString
import android.view.View
import app.binding.ItemVideoNewsDetailStyleBinding
import app.binding.VideoNewsItemBinding
import app.news.holder.NewsHolder
import app.utils.gone
import app.utils.setDebouncedClickListener
import app.utils.visible
import com.telrenia.android.localnews.model.News

/**
 * detailBinding and the VideoNewsItemBinding given to the base class wrap one root view, so hiding
 * base views here changes this same row.
 */
class ArticleViewHolder(
    context: Context,
    private val detailBinding: ItemVideoNewsDetailStyleBinding,
    private val onClickLister: (View, Any?, Int) -> Unit,
    onFailLoadImage: (View, Any?, Int) -> Unit
) : NewsHolder(
    context = context,
    rootBinding = VideoNewsItemBinding.bind(detailBinding.root),
    onClickLister,
    onFailLoadImage
) {
    override fun bind(news: News) {
        super.bind(news)
        binding.llContent.gone()
        detailBinding.root.setDebouncedClickListener {
            onClickLister.invoke(
                it,
                news,
                2005

            )
        }
        if (displayMode == 1) {
            detailBinding.newsContent.gone()
        } else {
            detailBinding.newsContent.visible()
            detailBinding.newsContent.setOriginalText(SpannableString(news.content))
        }
    }
}
