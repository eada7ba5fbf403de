/*
 * Binds a news item into the plain detail-style row. After the base bind, the base llContent is
 * hidden. newsContent is shown with news.content unless mode is 1. A debounced tap on the root
 * sends the view, the news and 0 to onClickLister, where the other detail holders send 2005.
 */
package app.news.holder2

import android.content.Context
import android.text.SpannableString
import android.view.View
import app.binding.ItemNewsDetailStyleBinding
import app.binding.HotCommentItemBinding
import app.binding.NewsItemBinding
import app.news.holder.NewsItemHolder
import app.utils.gone
import app.utils.setDebouncedClickListener
import app.utils.visible
import com.telrenia.android.localnews.model.News

class ExpandableNewsViewHolder(
    private val context: Context,
    private val binding: ItemNewsDetailStyleBinding,
    override val onClickLister: (View, Any?, Int) -> Unit,
    private val onFailLoadImage: (View, Any?, Int) -> Unit,
) : NewsItemHolder(
    context = context,
    rootBinding = HotCommentItemBinding.bind(binding.root),
    onClickLister,
    onFailLoadImage
) {
    override fun bind(news: News) {
        super.bind(news)
        // NewsItemBinding is bound to the same root only to reach llContent; it shares views with
        // binding and the base rootBinding.
        NewsItemBinding.bind(binding.root).llContent.gone()
        if (mode == 1) {
            binding.newsContent.gone()
        } else {
            binding.newsContent.visible()
            binding.newsContent.setOriginalText(SpannableString(news.content))
        }
        binding.root.setDebouncedClickListener {
            onClickLister.invoke(
                it,
                news,
                0
            )
        }
    }
}
