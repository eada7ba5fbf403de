/*
 * Lists search results as news rows. Each row shows the title, the source name and icon, the
 * publish time and a content image, and a tap on the row is routed through NewsClickListener. Only
 * SearchNewsItem entries are drawn, and any other NewsModel binds nothing. Glide requests for the
 * two content image views are cleared when a row is recycled.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.binding.NewsStyleBinding
import app.news.holder.NewsClickListener
import app.news.holder.NewsViewHolder
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel

class SearchNewsAdapter(
    val context: Context,
    private val onNewsClick: (View, Any, Int) -> Unit,
    private val onNewsAction: (View, Any, Int) -> Unit
) : ListAdapter<NewsModel, NewsViewHolder>(NewsDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = NewsStyleBinding.inflate(LayoutInflater.from(parent.context), parent)
        return NewsViewHolder(
            context,
            binding,
            onNewsClick,
            onNewsAction
        )
    }

    override fun onViewRecycled(holder: NewsViewHolder) {
        super.onViewRecycled(holder)
        // Glide is reached here through the application context instead of the holder's
        // requestManager. An exception while clearing is printed and swallowed, so recycling goes
        // on.
        try {
            com.bumptech.glide.Glide.with(NewsApplication.appContext()).clear(holder.binding.newsImage)
            com.bumptech.glide.Glide.with(NewsApplication.appContext()).clear(holder.binding.newsImageTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = getItem(position)
        if (item is NewsModel.SearchNewsItem) {
            val news = item.news
            holder.binding.run {
                newsTitle.text = news.title
                sourceName.text = news.mediaName
                publishTime.text = news.getPublish(context)
            }
            holder.bind(news)
            holder.requestManager
                .load(news.mediaIconUrl)
                .placeholder(R.drawable.menu_icon_bg)
                .into(holder.binding.sourceIcon)
            NewsViewUtils.bindNewsContentImage(news, holder.binding, holder.onFailLoadImage)

            // The listener is set on every full bind, so a click refers to the news now at this
            // position; the third argument, 0, is passed through unchanged.
            holder.binding.root.setOnClickListener(
                NewsClickListener(
                    news,
                    holder,
                    0
                )
            )
        }
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int, payloads: MutableList<Any>) {
        // With a payload only holder.bind runs, so the title, source, time, images and click
        // listener keep whatever the last full bind set.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (item is NewsModel.SearchNewsItem) {
                holder.bind(item.news)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
