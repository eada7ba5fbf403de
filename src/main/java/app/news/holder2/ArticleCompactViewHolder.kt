/*
 * Binds a news item into a detail-style row built on the base holder's layout. The base bindNews
 * runs first. This class then hides the base llContent block and sends taps on the whole row to
 * onClickLister with the news and 2005. It shows the full news.content unless browseMode is 1.
 */
package app.news.holder2

import android.content.Context
import android.text.SpannableString
import android.view.View
import app.binding.ItemVoiceNewsDetailStyleBinding
import app.binding.VoiceNewsItemBinding
import app.binding.VoiceNewsContentBinding
import app.news.holder.NewsItemViewHolder
import app.utils.gone
import app.utils.setDebouncedClickListener
import app.utils.visible
import com.telrenia.android.localnews.model.News

class ArticleCompactViewHolder(
    context: Context,
    private val binding: ItemVoiceNewsDetailStyleBinding,
    override val onClickLister: (View, Any?, Int) -> Unit,
    onFailLoadImage: (View, Any?, Int) -> Unit
) : NewsItemViewHolder(
    context = context,
    rootBinding = VoiceNewsItemBinding.bind(binding.root),
    onClickLister,
    onFailLoadImage
) {
    override fun bindNews(news: News) {
        // Runs first so the base binding is finished before this class hides or fills views on the
        // same root.
        super.bindNews(news)
        VoiceNewsContentBinding.bind(binding.root).llContent.gone()
        // Set on every bind so the lambda holds the current news, and a reused row does not report
        // the item it showed before.
        binding.root.setDebouncedClickListener {
            onClickLister.invoke(
                it,
                news,
                2005

            )
        }
        if (browseMode == 1) {
            binding.newsContent.gone()
        } else {
            binding.newsContent.visible()
            binding.newsContent.setOriginalText(SpannableString(news.content))
        }

    }
}
