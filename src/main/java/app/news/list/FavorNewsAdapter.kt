/*
 * Shows a list of favorite news rows and separator lines through a diffing ListAdapter. The list
 * is submitted from outside, and DIFF_CALLBACK decides which rows changed. getItemViewType picks a
 * layout id that doubles as the view type, and onCreateViewHolder and onBindViewHolder turn that
 * id into a holder and fill it. Only news rows have data to bind; separators keep their inflated
 * layout.
 */
package app.news.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.newslist.EmptyViewHolder
import app.newslist.FavorNewsViewHolder
import app.news.holder2.RecommendNewsViewHolder
import app.binding.NewsLineBinding
import app.binding.NewsStyleBinding
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.FavorNews

class FavorNewsAdapter(
    val context: Context,
    val itemClickListener: (View, Any, Int) -> Unit,
    val itemLongClickListener: (View, Any, Int) -> Unit
) : ListAdapter<FavorNews, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FavorNews>() {
            override fun areItemsTheSame(oldItem: FavorNews, newItem: FavorNews): Boolean {
                return oldItem == newItem
            }

            // Only reached for pairs that areItemsTheSame already matched by equality. Two Items
            // defer to getContentSame on their news, two Separators compare just desc, and a mixed
            // pair falls back to equality.
            override fun areContentsTheSame(oldItem: FavorNews, newItem: FavorNews): Boolean {
                return when (oldItem) {
                    is FavorNews.Item -> {
                        when (newItem) {
                            is FavorNews.Item -> oldItem.news.getContentSame(newItem.news)
                            else -> oldItem == newItem
                        }
                    }
                    is FavorNews.Separator -> {
                        if (newItem is FavorNews.Separator) oldItem.desc == newItem.desc else oldItem == newItem
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is FavorNews.Item -> {
                R.layout.item_news_favor
            }
            is FavorNews.Separator -> {
                R.layout.item_news_line
            }
            // A null item maps to 0, which onCreateViewHolder treats like any non-news type and
            // answers with a line holder.
            null -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Separators are left as inflated. The cast is sound because Item rows get the favorite
        // layout as their type, and onCreateViewHolder builds a FavorNewsViewHolder for exactly
        // that type.
        when (val item = getItem(position)) {
            is FavorNews.Item -> (holder as FavorNewsViewHolder).bind(item, position)
            is FavorNews.Separator -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the favorite layout, including 0, gets the separator line
        // holder.
        return if (viewType == R.layout.item_news_favor) {
            FavorNewsViewHolder(
                context,
                NewsStyleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ),
                itemClickListener, itemLongClickListener
            )
        } else {
            EmptyViewHolder(
                NewsLineBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is RecommendNewsViewHolder) {
            holder.releaseImages()
        }
    }
}
