/*
 * Renders a feed of NewsModel entries, diffed by NewsDiffCallback. The layout id chosen in
 * getItemViewType doubles as the view type and picks the holder class in onCreateViewHolder. An
 * offline news item goes to a video, voice or default news holder, depending on the kind of news.
 * An ad item goes to AdViewHolder2 with its position id, and the bottom item goes to ClickHolder.
 * The click and action callbacks are handed to the holders when they are created, and each news
 * holder drops its images when it is recycled.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleBinding
import app.binding.HotCommentItemBinding
import app.binding.ItemBottomBinding
import app.binding.VideoNewsItemBinding
import app.binding.VoiceNewsItemBinding
import app.news.holder.AdViewHolder2
import app.news.holder.ClickHolder
import app.news.holder.NewsHolder
import app.news.holder.NewsItemHolder
import app.news.holder.NewsItemViewHolder
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel

class NewsAdapter5(
    private val context: Context,
    private val onItemClick: (View, Any, Int) -> Unit,
    private val onItemAction: (View, Any, Int) -> Unit
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /**
     * Collects the ad view of each AdViewHolder2 created by onCreateViewHolder; entries are only
     * ever appended in this class.
     */
    private var items = ArrayList<Any>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_ad_style_normal -> {
                val binding = AdStyleBinding.inflate(LayoutInflater.from(context), parent)
                val holder = AdViewHolder2(binding)
                items.add(holder.adView)
                holder
            }

            R.layout.item_bottom -> {
                val binding = ItemBottomBinding.inflate(LayoutInflater.from(context), parent)
                val holder = ClickHolder(binding, onItemClick)
                holder
            }

            R.layout.item_video_news_style -> {
                val binding = VideoNewsItemBinding.inflate(LayoutInflater.from(context), parent)
                val holder = NewsHolder(context, binding, onItemClick, onItemAction)
                holder
            }

            R.layout.item_voice_news_style -> {
                val binding = VoiceNewsItemBinding.inflate(LayoutInflater.from(context), parent)
                val holder = NewsItemViewHolder(context, binding, onItemClick, onItemAction)
                holder
            }

            else -> {
                val binding = HotCommentItemBinding.inflateNews(LayoutInflater.from(context), parent)
                val holder = NewsItemHolder(context, binding, onItemClick, onItemAction)
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder type is checked rather than assumed, because one OfflineNewsItem can map to
        // any of three holders, depending on what getItemViewType chose.
        if (item is NewsModel.OfflineNewsItem) {
            when (holder) {
                is NewsItemHolder -> {
                    holder.bind(item.news)
                }

                is NewsItemViewHolder -> {
                    holder.bindNews(item.news)
                }

                is NewsHolder -> {
                    holder.bind(item.news)
                }
            }
        } else if (item is NewsModel.AdItem) {
            (holder as AdViewHolder2).bind(item.positionId)
        } else if (item is NewsModel.BottomItem) {
            (holder as ClickHolder).bind()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload list means only part of the item changed, so each news holder
        // refreshes through its lighter method, bindDetails or bindContent, instead of a full
        // bind.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            if (item is NewsModel.OfflineNewsItem) {
                when (holder) {
                    is NewsItemHolder -> {
                        holder.bindDetails(item.news)
                    }

                    is NewsItemViewHolder -> {
                        holder.bindDetails(item.news)
                    }

                    is NewsHolder -> {
                        holder.bindContent(item.news)
                    }

                }
            } else if (item is NewsModel.AdItem) {

            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is NewsModel.OfflineNewsItem -> {
                // Video is tested before voice, so news for which both isVideoNews and isVoiceNews
                // return true is shown with the video layout.
                if (item.news.isVideoNews()) {
                    R.layout.item_video_news_style
                } else if (item.news.isVoiceNews()) {
                    R.layout.item_voice_news_style
                } else {
                    R.layout.item_news_style
                }
            }

            is NewsModel.AdItem -> {
                R.layout.item_ad_style_normal
            }

            is NewsModel.BottomItem -> {
                R.layout.item_bottom
            }

            else -> {
                0
            }
        }
    }

    /**
     * Only the three news holder types release images here; ad and bottom holders get nothing
     * beyond the base recycle.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is NewsItemHolder -> {
                holder.releaseImages()
            }

            is NewsItemViewHolder -> {
                holder.clearImages()
            }

            is NewsHolder -> {
                holder.clearImages()
            }
        }
    }
}
