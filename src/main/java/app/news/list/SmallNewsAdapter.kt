/*
 * Shows paged news rows and separator lines through a PagingDataAdapter. The adapter supplies
 * items page by page and may return null for positions not yet loaded. The diff callback,
 * view-type choice and holder creation use a layout id as the view type. ReadNewsViewHolder draws
 * the news rows, and its images are cleared when it is recycled.
 */
package app.news.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsLineBinding
import app.binding.NewsStyleBinding
import app.newslist.EmptyViewHolder
import app.newslist.ReadNewsViewHolder
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.SmallNews
import androidx.paging.PagingDataAdapter

class SmallNewsAdapter(
    val context: FragmentActivity,
    val itemClickListener: (View, Any, Int) -> Unit,
    val itemLongClickListener: (View, Any, Int) -> Unit
) : PagingDataAdapter<SmallNews, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SmallNews>() {
            override fun areItemsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                return oldItem == newItem
            }

            // A Separator whose desc is unchanged counts as unchanged content and is not rebound.
            // An Item pair relies on getContentSame, and a mixed pair falls back to equality.
            override fun areContentsTheSame(oldItem: SmallNews, newItem: SmallNews): Boolean {
                return when (oldItem) {
                    is SmallNews.Item -> {
                        when (newItem) {
                            is SmallNews.Item -> oldItem.news.getContentSame(newItem.news)
                            else -> oldItem == newItem
                        }
                    }
                    is SmallNews.Separator -> {
                        if (newItem is SmallNews.Separator) oldItem.desc == newItem.desc else oldItem == newItem
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SmallNews.Item -> {
                R.layout.item_news_stylel_normal
            }
            is SmallNews.Separator -> {
                R.layout.item_news_line
            }
            // Null marks a position Paging has not loaded yet. It gets type 0 and, in
            // onCreateViewHolder, a line holder, so such placeholders render as line rows.
            null -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Separators and null placeholders are left as inflated.
        when (val item = getItem(position)) {
            is SmallNews.Item -> (holder as ReadNewsViewHolder).bind(item.news, showLine = true, false)
            else -> {}
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than the news layout, including 0 for placeholders, gets the line holder.
        return if (viewType == R.layout.item_news_stylel_normal) {
            ReadNewsViewHolder(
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
        // Only news rows get clearImages; line holders are skipped.
        if (holder is ReadNewsViewHolder) {
            holder.clearImages()
        }
    }
}
