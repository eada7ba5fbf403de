/*
 * Shows a feed of NewsModel entries through ListAdapter, which diffs submitted lists with
 * NewsDiffCallback and serves rows through getItem. A news item picks one of three layouts by
 * media kind, and ads and hint headers have layouts of their own. The layout id is the view type,
 * and onCreateViewHolder builds the holder for it. Binding dispatches on the holder's class, a
 * payload bind refreshes only the news details, and recycling releases the holder's images.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import app.binding.AdStyleBinding
import app.binding.HotCommentItemBinding
import app.binding.NewsHintHeaderBinding
import app.binding.VideoNewsItemBinding
import app.binding.VoiceNewsItemBinding
import app.news.holder.AdViewHolder2
import app.news.holder.HintHeaderViewHolder
import app.news.holder.NewsHolder
import app.news.holder.NewsItemHolder
import app.news.holder.NewsItemViewHolder

class NewsAdapter(
    private val context: Context,
    private val onItemClick: (View, Any, Int) -> Unit,
    private val onActionClick: (View, Any, Int) -> Unit
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /**
     * Collects the lineView of every ad holder as it is created; nothing here removes entries.
     */
    private val adHolders: MutableList<View> = ArrayList()
    /**
     * Read at bind time, so a change shows only on ad rows bound afterwards.
     */
    var adVisible: Boolean = false

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Models outside these three cases get view type 0. onCreateViewHolder's else branch turns
        // that into a plain NewsItemHolder, and onBindViewHolder leaves it unbound.
        return when (item) {
            is NewsModel.PreferenceNewsItem -> {
                // Video is checked before voice, so an item that reports both is laid out as
                // video.
                if (item.news.isVideoNews()) {
                    R.layout.item_video_news_style
                } else if (item.news.isVoiceNews()) {
                    R.layout.item_voice_news_style
                } else {
                    R.layout.item_news_style
                }
            }
            is NewsModel.AdItem -> R.layout.item_ad_style_normal
            is NewsModel.HintHeadItem -> R.layout.news_hint_header
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is NewsModel.PreferenceNewsItem -> {
                // The holder's class, not the view type, picks the bind call, because each holder
                // class names its bind method differently.
                if (holder is NewsItemHolder) {
                    holder.bind(item.news)
                } else if (holder is NewsItemViewHolder) {
                    holder.bindNews(item.news)
                } else if (holder is NewsHolder) {
                    holder.bind(item.news)
                }
            }

            is NewsModel.HintHeadItem -> {
                (holder as HintHeaderViewHolder).bindDescription(item.desc)
            }

            is NewsModel.AdItem -> {
                (holder as AdViewHolder2).bind(adVisible, item.positionId)
            }

            else -> {
            }
        }
    }

    /**
     * Every layout is inflated with the adapter's context, not parent.context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_video_news_style -> {
                NewsHolder(
                    context,
                    VideoNewsItemBinding.inflate(LayoutInflater.from(context), parent),
                    onItemClick,
                    onActionClick
                )
            }

            R.layout.item_voice_news_style -> {
                NewsItemViewHolder(
                    context,
                    VoiceNewsItemBinding.inflate(LayoutInflater.from(context), parent),
                    onItemClick,
                    onActionClick
                )
            }

            R.layout.item_news_style -> {
                NewsItemHolder(
                    context,
                    HotCommentItemBinding.inflateNews(LayoutInflater.from(context), parent),
                    onItemClick,
                    onActionClick
                )
            }

            R.layout.news_hint_header -> HintHeaderViewHolder(NewsHintHeaderBinding.inflate(LayoutInflater.from(context), parent), onItemClick)

            R.layout.item_ad_style_normal -> {
                AdViewHolder2(
                    AdStyleBinding.inflate(LayoutInflater.from(context), parent)
                ).also {
                    adHolders.add(it.lineView)
                }
            }

            else -> {
                NewsItemHolder(
                    context,
                    HotCommentItemBinding.inflateNews(LayoutInflater.from(context), parent),
                    onItemClick,
                    onActionClick
                )
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Image cleanup follows the same holder dispatch as binding; ad and hint header holders
        // get no cleanup here.
        if (holder is NewsItemHolder) {
            holder.releaseImages()
        } else if (holder is NewsItemViewHolder) {
            holder.clearImages()
        } else if (holder is NewsHolder) {
            holder.clearImages()
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Any non-empty payload list triggers a partial refresh, and the payload values are never
        // read. For example, a payload for a news row calls only bindDetails or bindContent, and
        // the rest of the row stays as it was.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            when (item) {
                is NewsModel.PreferenceNewsItem -> {
                    if (holder is NewsItemHolder) {
                        holder.bindDetails(item.news)
                    } else if (holder is NewsItemViewHolder) {
                        holder.bindDetails(item.news)
                    } else if (holder is NewsHolder) {
                        holder.bindContent(item.news)
                    }
                }

                is NewsModel.AdItem -> {

                }

                else -> {
                }
            }
        } else {
            // An empty payload list means a full rebind.
            onBindViewHolder(holder, position)
        }
    }
}
