/*
 * RecyclerView adapter for the For You feed that diffs NewsModel items with NewsDiffCallback.
 * getItemViewType maps each item class to a layout id, and onCreateViewHolder maps that id back to
 * a holder, so both must handle the same layouts. Clicks from the carousel, notice, topic and news
 * holders pass through clickListener, which sends location actions aside; topic clicks are
 * remapped first. headerVisible and adVisible are read at bind time, and recycled news holders
 * drop their images.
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
import app.binding.ItemNoticePermissionHeaderBinding
import app.binding.NewsHeaderForyouBinding
import app.binding.NewsTopicForyouBinding
import app.binding.VideoNewsItemBinding
import app.binding.VoiceNewsItemBinding
import app.news.holder.AdViewHolder2
import app.news.holder.NewsHolder
import app.news.holder.NewsItemHolder
import app.news.holder.NewsItemViewHolder
import app.news.holder.NewsListHolder
import app.news.holder.PermissionNoticeHolder
import app.news.holder.TopicViewHolder
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel

/**
 * The For You list: the top-news carousel, the topic card, the notification notice card, news rows
 * (plain, voice or video layout) and ad rows. Location actions (2 and 4) go to onChangeLocation,
 * every other action to onItemClick.
 */
class ForyouAdapter(
    val context: Context,
    val onHideNoticeHint: () -> Unit,
    val onChangeLocation: () -> Unit,
    val onItemClick: (View, Any, Int) -> Unit = { _, _, _ -> },
    val onFailLoadImage: (View, Any, Int) -> Unit = { _, _, _ -> }
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /**
     * Off while the fragment is paused or refreshing; the carousel is bound again once it is on.
     */
    var headerVisible = true
    // Passed with the item's positionId whenever an ad row binds. It starts false, so ad rows
    // bound before it is switched on get false.
    var adVisible = false
    /**
     * The topic card's current page, kept across rebinds.
     */
    var topicPosition = 0

    // For example, action 4 from the carousel calls onChangeLocation and drops the view and data,
    // while action 1 reaches onItemClick unchanged.
    private val clickListener: (View, Any, Int) -> Unit = { view, data, action ->
        when (action) {
            2, 4 -> onChangeLocation()
            else -> onItemClick(view, data, action)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Unknown item kinds get 0, which onCreateViewHolder's else branch turns into a plain
        // NewsItemHolder.
        return when (val item = getItem(position)) {
            is NewsModel.ForyouNewsItem -> {
                // Video is checked before voice, as in the other news lists.
                if (item.news.isVideoNews()) {
                    R.layout.item_video_news_style
                } else if (item.news.isVoiceNews()) {
                    R.layout.item_voice_news_style
                } else {
                    R.layout.item_news_style
                }
            }
            is NewsModel.ForyouHeaderItem -> R.layout.news_header_foryou
            is NewsModel.ForyouTopicItem -> R.layout.news_topic_foryou
            is NewsModel.HintNoticeItem -> R.layout.item_notice_permission_header
            is NewsModel.AdItem -> R.layout.item_ad_style_normal
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both item_news_style and the 0 of unknown items fall to the else branch and get a
        // NewsItemHolder.
        return when (viewType) {
            R.layout.news_header_foryou ->
                NewsListHolder(NewsHeaderForyouBinding.inflate(inflater, parent), clickListener, onFailLoadImage)
            // Null topic data becomes Unit because clickListener takes a non-null Any. A tap
            // reported as (view, null, 3) thus reaches onItemClick as (view, Unit, 15).
            R.layout.news_topic_foryou ->
                TopicViewHolder(NewsTopicForyouBinding.inflate(inflater, parent)) { view, data, action ->
                    // The holder reports a topic tap as 3; the fragment's handler opens the topic on 15.
                    clickListener(view, data ?: Unit, if (action == 3) 15 else action)
                }
            R.layout.item_notice_permission_header ->
                PermissionNoticeHolder(ItemNoticePermissionHeaderBinding.inflate(inflater, parent), 1, clickListener)
            // Ad rows get no click callbacks from the adapter.
            R.layout.item_ad_style_normal -> AdViewHolder2(AdStyleBinding.inflate(inflater, parent))
            R.layout.item_video_news_style ->
                NewsHolder(context, VideoNewsItemBinding.inflate(inflater, parent), clickListener, onFailLoadImage)
            R.layout.item_voice_news_style ->
                NewsItemViewHolder(context, VoiceNewsItemBinding.inflate(inflater, parent), clickListener, onFailLoadImage)
            else ->
                NewsItemHolder(context, HotCommentItemBinding.inflateNews(inflater, parent), clickListener, onFailLoadImage)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // News rows dispatch on holder type, because the three holders use different bind methods.
        when (val item = getItem(position)) {
            is NewsModel.ForyouNewsItem -> when (holder) {
                is NewsItemHolder -> holder.bind(item.news)
                is NewsItemViewHolder -> holder.bindNews(item.news)
                is NewsHolder -> holder.bind(item.news)
            }
            is NewsModel.ForyouHeaderItem -> {
                // While the flag is off, the carousel row is skipped rather than cleared and keeps
                // what it last showed.
                if (headerVisible) {
                    (holder as NewsListHolder).updateList(true, item.list)
                }
            }
            is NewsModel.ForyouTopicItem ->
                (holder as TopicViewHolder).bindTopicNews(item.list.toMutableList(), item.list.size, 0)
            is NewsModel.HintNoticeItem -> (holder as PermissionNoticeHolder).bindDescription(item.desc)
            is NewsModel.AdItem -> (holder as AdViewHolder2).bind(adVisible, item.positionId)
            else -> {}
        }
    }

    /**
     * A payload (like_share, add_comment) refreshes only the counts of a news row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // Empty payloads, or any row that is not a news item, get the full bind. For example, a
        // like_share payload on an ad row rebinds the whole ad.
        if (payloads.isEmpty() || item !is NewsModel.ForyouNewsItem) {
            onBindViewHolder(holder, position)
            return
        }
        when (holder) {
            is NewsItemHolder -> holder.bindDetails(item.news)
            is NewsItemViewHolder -> holder.bindDetails(item.news)
            is NewsHolder -> holder.bindContent(item.news)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Recycled news holders drop the images loaded for their last news item before being
        // reused.
        super.onViewRecycled(holder)
        when (holder) {
            is NewsItemHolder -> holder.releaseImages()
            is NewsItemViewHolder -> holder.clearImages()
            is NewsHolder -> holder.clearImages()
        }
    }
}
