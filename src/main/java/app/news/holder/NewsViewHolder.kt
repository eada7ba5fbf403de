package app.news.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsStyleBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News

/**
 * Row of the news search results. Code 0 on onClickListener opens the news.
 */
class NewsViewHolder(
    val context: Context,
    @JvmField val binding: NewsStyleBinding,
    @JvmField val onClickListener: (View, Any, Int) -> Unit,
    @JvmField val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val requestManager = Glide.with(context)

    /**
     * Shows the read state: a read title is drawn dimmed.
     */
    fun bind(news: News) {
        binding.newsTitle.setTextColor(
            ContextCompat.getColor(context, if (news.isRead == 1) R.color.t3 else R.color.t1)
        )
    }
}
