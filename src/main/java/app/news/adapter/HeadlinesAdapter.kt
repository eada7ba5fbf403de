/*
 * RecyclerView adapter for the Headlines feed, whose list may mix HeadlinesNewsItem and
 * LocalNewsItem rows with ad rows and a hint header. newsOf unwraps either news kind, so view-type
 * choice, full binds and payload binds treat them alike. Unlike ForyouAdapter, every holder gets
 * onItemClick directly, with no action remapping. The layout id from getItemViewType is the view
 * type that onCreateViewHolder switches on.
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
import app.binding.NewsHintHeaderBinding
import app.binding.VideoNewsItemBinding
import app.binding.VoiceNewsItemBinding
import app.news.holder.AdViewHolder2
import app.news.holder.HintHeaderViewHolder
import app.news.holder.NewsHolder
import app.news.holder.NewsItemHolder
import app.news.holder.NewsItemViewHolder
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel

/**
 * The Headlines list: news rows (plain, voice or video layout), ad rows and the hint header.
 */
class HeadlinesAdapter(
    val context: Context,
    val onItemClick: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {

    /**
     * Read when an ad row binds; NewsFeedFragment turns it off while paused.
     */
    var adVisible = false

    /**
     * Returns null for any row that is not news, sending callers on to the ad and hint-header
     * handling.
     */
    private fun newsOf(item: NewsModel): News? = when (item) {
        is NewsModel.HeadlinesNewsItem -> item.news
        is NewsModel.LocalNewsItem -> item.news
        else -> null
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val news = newsOf(item)
        // For example, a LocalNewsItem wrapping a video news gets item_video_news_style, exactly
        // as a HeadlinesNewsItem would.
        if (news != null) {
            // Video is checked before voice, as in the other news lists.
            return if (news.isVideoNews()) {
                R.layout.item_video_news_style
            } else if (news.isVoiceNews()) {
                R.layout.item_voice_news_style
            } else {
                R.layout.item_news_style
            }
        }
        // Any other item kind gets 0, which onCreateViewHolder's else branch turns into a
        // NewsItemHolder.
        return when (item) {
            is NewsModel.AdItem -> R.layout.item_ad_style_normal
            is NewsModel.HintHeadItem -> R.layout.news_hint_header
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_ad_style_normal -> AdViewHolder2(AdStyleBinding.inflate(inflater, parent))
            // The hint header shares onItemClick, so its taps reach the same handler as news rows.
            R.layout.news_hint_header -> HintHeaderViewHolder(NewsHintHeaderBinding.inflate(inflater, parent), onItemClick)
            R.layout.item_video_news_style ->
                NewsHolder(context, VideoNewsItemBinding.inflate(inflater, parent), onItemClick, onFailLoadImage)
            R.layout.item_voice_news_style ->
                NewsItemViewHolder(context, VoiceNewsItemBinding.inflate(inflater, parent), onItemClick, onFailLoadImage)
            else ->
                NewsItemHolder(context, HotCommentItemBinding.inflateNews(inflater, parent), onItemClick, onFailLoadImage)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val news = newsOf(item)
        if (news != null) {
            // The three news holders use different bind methods, so the holder's class picks the
            // call; another holder type is left unbound.
            when (holder) {
                is NewsItemHolder -> holder.bind(news)
                is NewsItemViewHolder -> holder.bindNews(news)
                is NewsHolder -> holder.bind(news)
            }
            return
        }
        when (item) {
            is NewsModel.AdItem -> (holder as AdViewHolder2).bind(adVisible, item.positionId)
            is NewsModel.HintHeadItem -> (holder as HintHeaderViewHolder).bindDescription(item.desc)
            else -> {}
        }
    }

    /**
     * A payload (like_share, add_comment, del_comment) refreshes only the counts of a news row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val news = newsOf(getItem(position))
        // Payloads trigger a partial bind only for news rows. Hint, ad and unknown rows, and every
        // bind without payloads, go through the full bind.
        if (payloads.isEmpty() || news == null) {
            onBindViewHolder(holder, position)
            return
        }
        when (holder) {
            is NewsItemHolder -> holder.bindDetails(news)
            is NewsItemViewHolder -> holder.bindDetails(news)
            is NewsHolder -> holder.bindContent(news)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Recycled news holders release the images of their last news item before being reused.
        when (holder) {
            is NewsItemHolder -> holder.releaseImages()
            is NewsItemViewHolder -> holder.clearImages()
            is NewsHolder -> holder.clearImages()
        }
    }
}
