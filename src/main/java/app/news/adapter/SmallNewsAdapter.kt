/*
 * Shows a list of SmallNews entries through ListAdapter, which diffs each submitted list with
 * diffCallback and dispatches the changes. Layout ids double as view types. News items get
 * ReadNewsViewHolder rows wired to the two callbacks, and separators get a line row. When a news
 * row is recycled, its images are cleared.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsLineBinding
import app.binding.NewsStyleBinding
import app.newslist.EmptyViewHolder
import app.newslist.ReadNewsViewHolder
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.SmallNews

class SmallNewsAdapter(
    private val context: FragmentActivity,
    private val onItemClick: (View, Any, Int) -> Unit,
    private val onItemAction: (View, Any, Int) -> Unit,
) : ListAdapter<SmallNews, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Null maps to 0, which onCreateViewHolder treats like a separator, because only the news
     * layout id is matched explicitly.
     */
    override fun getItemViewType(position: Int): Int {
        val smallNews: SmallNews? = getItem(position)

        return when (smallNews) {
            is SmallNews.Item -> R.layout.item_news_stylel_normal
            is SmallNews.Separator -> R.layout.item_news_line
            null -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Separator rows are not bound. Items pass news, showLine and true to the holder.
        if (item is SmallNews.Item) {
            (holder as ReadNewsViewHolder).bind(item.news, item.showLine, true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_news_stylel_normal -> {
                val binding = NewsStyleBinding.inflate(LayoutInflater.from(parent.context), parent)
                ReadNewsViewHolder(context, binding, onItemClick, onItemAction)
            }

            else -> {
                val binding = NewsLineBinding.inflate(LayoutInflater.from(parent.context), parent)
                EmptyViewHolder(binding)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ReadNewsViewHolder) {
            // Clears the row's images before the row is reused for another position.
            holder.clearImages()
        }
    }

    companion object {
        val diffCallback =
            object : DiffUtil.ItemCallback<SmallNews>() {
                // Items count as the same only when fully equal, so any changed field makes
                // DiffUtil treat the entry as a removal plus an insertion rather than an in-place
                // update. Contents then compare by getContentSame for news and by desc for
                // separators.
                override fun areItemsTheSame(
                    oldItem: SmallNews,
                    newItem: SmallNews,
                ) = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: SmallNews,
                    newItem: SmallNews,
                ) = if (oldItem is SmallNews.Item && newItem is SmallNews.Item) {
                    oldItem.news.getContentSame(newItem.news)
                } else if (oldItem is SmallNews.Separator && newItem is SmallNews.Separator) {
                    oldItem.desc == newItem.desc
                } else {
                    oldItem == newItem
                }
            }
    }
}
