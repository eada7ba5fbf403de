package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleBinding
import app.binding.HotCommentItemBinding
import app.binding.NewsHintHeaderBinding
import app.binding.RecyclerContainerBinding
import app.binding.VideoNewsItemBinding
import app.binding.VoiceNewsItemBinding
import clicklisteners.ExpandItemViewHolder
import clicklisteners.OthersNewsClickAction
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import app.news.holder.AdViewHolder2
import app.news.holder.HintHeaderViewHolder
import app.news.holder.NewsHolder
import app.news.holder.NewsItemHolder
import app.news.holder.NewsItemViewHolder
import androidx.viewbinding.ViewBindings

/**
 * RecyclerView adapter for displaying different types of list items in the follow news feed.
 * This adapter serves a unified list that can contain news articles, ads, headers and followed media.
 *
 * Supported Layouts:
 * - [R.layout.item_video_news_style]: For video news articles (via [NewsHolder]).
 * - [R.layout.item_voice_news_style]: For audio/voice news articles (via [NewsItemViewHolder]).
 * - [R.layout.item_news_style]: For other news articles (via [NewsItemHolder]).
 * - [R.layout.news_hint_header]: For section headers (via [HintHeaderViewHolder]).
 * - [R.layout.item_ad_style_normal]: For advertisements.
 * - [R.layout.follow_news_expand_item]: For "follow" expand items (via [ExpandItemViewHolder]).
 * - [R.layout.item_follow_medias_header]: For the followed media list (via [OthersNewsClickAction]).
 */
class NewsAdapter2(
    val context: Context,
    val clickListener: (View, Any, Int) -> Unit,
    val secondaryClickListener: (View, Any, Int) -> Unit,
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /**
     * Passed to each ad holder when it binds, so a change only reaches ads bound afterwards.
     */
    var loadingMore = false
    /**
     * Each ad holder's destroy call is appended here when the holder is created. This adapter never
     * removes entries.
     */
    var adHolders = ArrayList<() -> Unit>()

    /**
     * Determines the view type for the item at the specified [position].
     * The view type is a layout resource ID from [R.layout].
     *
     * News items are split by `item.news.isVideoNews` and `item.news.isVoiceNews`
     * into the video, voice and default news layouts.
     *
     * @param position The position of the item in the adapter's list.
     * @return The layout resource ID for the item at the given position, or 0 for unknown items.
     */
    override fun getItemViewType(position: Int): Int {
        // isVideoNews is checked first, so an item flagged as both video and voice uses the video
        // layout.
        val item = getItem(position)
        // Unknown models map to 0, which onCreateViewHolder turns into the default news layout.
        return when (item) {
            // Handle news items, differentiating by media type
            is NewsModel.FollowNewsItem -> {
                when {
                    item.news.isVideoNews() -> R.layout.item_video_news_style
                    item.news.isVoiceNews() -> R.layout.item_voice_news_style
                    else -> R.layout.item_news_style
                }
            }
            // Handle header items
            is NewsModel.HintHeadItem -> R.layout.news_hint_header
            // Handle expandable "follow" items
            is NewsModel.ExpandItem -> R.layout.follow_news_expand_item
            // Handle advertisement items
            is NewsModel.AdItem -> R.layout.item_ad_style_normal
            // Handle media item
            is NewsModel.FollowMediaItem -> R.layout.item_follow_medias_header
            else -> 0
        }
    }

    /**
     * Binds the data from the item at [position] to the [holder].
     *
     * @param holder The RecyclerView.ViewHolder to bind data to.
     * @param position The position of the item in the adapter's list.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each model branch casts the holder made for its own view type. A holder of another type
        // throws ClassCastException at the cast.
        val item = getItem(position)
        when (item) {
            is NewsModel.ExpandItem -> {
                (holder as ExpandItemViewHolder).bind()
            }
            is NewsModel.HintHeadItem -> {
                val headerViewHolder = holder as HintHeaderViewHolder
                headerViewHolder.bindDescription("")
            }
            is NewsModel.FollowNewsItem -> {
                // The three news layouts use different holder classes with differently named bind
                // methods, so the dispatch goes by holder type.
                when (holder) {
                    is NewsItemHolder -> holder.bind(item.news)
                    is NewsItemViewHolder -> holder.bindNews(item.news)
                    is NewsHolder -> holder.bind(item.news)
                }
            }
            is NewsModel.AdItem -> {
                (holder as AdViewHolder2).bind(loadingMore, item.positionId)
            }
            is NewsModel.FollowMediaItem -> {
                val headViewHolder = holder as OthersNewsClickAction
                val followMedias = item

                // The nested adapter is created once per holder and kept. Later binds only swap in
                // the new item and refresh it.
                if (headViewHolder.mediaAdapter == null) {
                    val mediaAdapter = FollowMediaAdapter(headViewHolder.clickListener)
                    headViewHolder.mediaAdapter = mediaAdapter
                    headViewHolder.binding.recyclerView.adapter = mediaAdapter
                }

                headViewHolder.mediaAdapter?.let { mediaAdapter ->
                    mediaAdapter.followMediaItem = followMedias
                    // The whole followMediaItem is replaced, so the full list is refreshed.
                    mediaAdapter.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    /**
     * Creates a new ViewHolder for the given [viewType].
     * This function inflates the appropriate layout and wraps it
     * in the corresponding ViewHolder instance.
     *
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Inflate and return ViewHolder for news items
            R.layout.item_video_news_style -> {
                val binding = VideoNewsItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                NewsHolder(context, binding, clickListener, secondaryClickListener)
            }
            R.layout.item_voice_news_style -> {
                val binding = VoiceNewsItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                NewsItemViewHolder(context, binding, clickListener, secondaryClickListener)
            }
            R.layout.item_news_style -> {
                val binding = HotCommentItemBinding.inflateNews(LayoutInflater.from(parent.context), parent)
                NewsItemHolder(context, binding, clickListener, secondaryClickListener)
            }

            // Inflate and return ViewHolder for header items
            R.layout.news_hint_header -> {
                val binding = NewsHintHeaderBinding.inflate(LayoutInflater.from(parent.context), parent)
                HintHeaderViewHolder(binding, clickListener)
            }

            // Inflate and return ViewHolder for expand items
            R.layout.follow_news_expand_item -> {
                // ExpandItemViewHolder inflates its own view from parent.
                ExpandItemViewHolder(parent, clickListener)
            }

            // Inflate and return ViewHolder for advertisement items
            R.layout.item_ad_style_normal -> {
                val binding = AdStyleBinding.inflate(LayoutInflater.from(parent.context), parent)
                AdViewHolder2(binding).also { adHolders.add { it.adHandle?.destroy() } }
            }

            // Inflate and return ViewHolder for media items
            R.layout.item_follow_medias_header -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_follow_medias_header, parent, false)
                // The view is looked up by hand so that a missing media_list fails here with its
                // resource name.
                val mediaList = ViewBindings.findChildViewById(view, R.id.media_list) as RecyclerView?
                if (mediaList == null) {
                    val missingId = view.resources.getResourceName(R.id.media_list)
                    throw NullPointerException("Missing required view with ID: ".plus(missingId))
                }
                val binding = RecyclerContainerBinding(view as ConstraintLayout, mediaList)
                OthersNewsClickAction(binding, clickListener)
            }

            // Fallback
            else -> {
                // Handles view type 0 and any unmapped type, so a holder is always returned.
                val binding = HotCommentItemBinding.inflateNews(LayoutInflater.from(parent.context), parent)
                NewsItemHolder(context, binding, clickListener, secondaryClickListener)
            }
        }
    }

    /**
     * Called by the RecyclerView when a ViewHolder is recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Each news holder class has its own release method. Other holder types have nothing
        // released here.
        when (holder) {
            is NewsItemHolder -> holder.releaseImages()
            is NewsItemViewHolder -> holder.clearImages()
            is NewsHolder -> holder.clearImages()
        }
    }

    /**
     * Called by the RecyclerView to display partial data with payloads.
     * If payloads exist, this method updates only the specific parts of the view
     * instead of re-binding the entire item.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        // With payloads, FollowNewsItem gets a detail-only bind, header and ad rows keep their
        // current content, and ExpandItem rebinds whatever the payload value.
        if (payloads.isNotEmpty()) {
            val item = getItem(position)
            when (item) {
                is NewsModel.ExpandItem -> {
                    // Only the first payload is examined.
                    when (payloads[0]) {
                        "follow_expand_no_network" -> {
                            (holder as ExpandItemViewHolder).bind()
                        }
                        "follow_expand_empty" -> {
                            (holder as ExpandItemViewHolder).bind()
                        }
                        else -> {
                            (holder as ExpandItemViewHolder).bind()
                        }
                    }
                }
                is NewsModel.FollowNewsItem -> {
                    when (holder) {
                        is NewsItemHolder -> holder.bindDetails(item.news)
                        is NewsItemViewHolder -> holder.bindDetails(item.news)
                        is NewsHolder -> holder.bindContent(item.news)
                    }
                }
                is NewsModel.HintHeadItem -> {

                }
                is NewsModel.AdItem -> {

                }
                else -> {}
            }
        } else {
            // If no payloads, perform a full bind
            onBindViewHolder(holder, position)
        }
    }

}
