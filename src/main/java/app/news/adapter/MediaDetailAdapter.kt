/*
 * Feeds a paged RecyclerView for one media source's detail screen from MediaDetailModel items
 * delivered by the Paging library: a header card, news rows and offline entries. getItemViewType
 * maps each item to a layout resource ID. onCreateViewHolder switches on that same ID to build a
 * holder, and onBindViewHolder fills it, so the layout ID is the shared key between the three.
 * Diffing is done by MediaDetailDiffCallback, whose non-null change payload sends updates into the
 * payload overload. That overload refreshes only the follow state or news details instead of the
 * whole row. Recycled news holders have their images released.
 */
package app.news.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.MediaDetailModel.MediaHeaderItem
import com.telrenia.android.localnews.model.MediaDetailModel.MediaNewsItem
import com.telrenia.android.localnews.model.MediaDetailModel.MediaOfflineItem
import app.binding.HotCommentItemBinding
import app.binding.MediaFollowBinding
import app.binding.MediaItemBinding
import app.binding.VideoNewsItemBinding
import app.binding.VoiceNewsItemBinding
import app.news.holder.MediaClickListener
import app.news.holder.NewsClickListener
import app.news.holder.NewsHolder
import app.news.holder.NewsItemHolder
import app.news.holder.NewsItemViewHolder
import androidx.viewbinding.ViewBindings
import ui.media.MediaFollowViewHolder
import ui.media.MediaItemViewHolder
import ui.media.MediaLinkClickListener
import androidx.paging.PagingDataAdapter

/**
 * News medias adapter
 */
class MediaDetailAdapter(
    val context: Context,
    val onItemClickListener: (View, Any, Int) -> Unit,
    val onItemActionListener: (View, Any, Int) -> Unit
) : PagingDataAdapter<MediaDetailModel, RecyclerView.ViewHolder>(
    MediaDetailDiffCallback()
) {

    /**
     * Returns the layout resource ID that also serves as the view type. News items are split three
     * ways, checked in order: video first, then voice, else the plain news layout, so a news item
     * that reports both video and voice gets the video layout. A null item, which the Paging
     * library yields for a placeholder not yet loaded, gets 0. onCreateViewHolder has no case for
     * 0 and builds a NewsItemHolder through its else branch.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is MediaHeaderItem -> {
                R.layout.item_media_detail_header
            }

            is MediaNewsItem -> {
                when {
                    item.news.isVideoNews() -> {
                        R.layout.item_video_news_style
                    }

                    item.news.isVoiceNews() -> {
                        R.layout.item_voice_news_style
                    }

                    else -> {
                        R.layout.item_news_style
                    }
                }
            }

            is MediaOfflineItem -> {
                R.layout.item_media_detail_offline
            }

            null -> 0
        }
    }

    /**
     * Full bind. The holder is cast to the type onCreateViewHolder built for the same layout ID,
     * so a header or offline item reaching another holder type fails with ClassCastException. Null
     * placeholders are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is MediaHeaderItem -> {
                holder as MediaFollowViewHolder
                val mediaItem = item.newsMedia
                holder.requestManager.load(mediaItem.iconUrl).centerCrop()
                    .into(holder.binding.ivMediaIcon)
                holder.binding.tvMediaName.text = mediaItem.mediaName
                holder.binding.tvHomeUrl.text = mediaItem.homeUrl
                holder.binding.tvAboutUs.text = mediaItem.about
                holder.binding.tvContact.text = mediaItem.contact
                // TextUtils.isEmpty treats null and an empty string alike. The body box shows if
                // either text exists, and the divider only when both do. Example: about set and
                // contact empty gives body and about rows visible, with divider and contact rows
                // gone; both empty hides the whole body.
                val hasAbout = !TextUtils.isEmpty(mediaItem.about)
                val hasContact = !TextUtils.isEmpty(mediaItem.contact)
                holder.binding.llyBody.visibility = if (hasAbout || hasContact) View.VISIBLE else View.GONE
                holder.binding.tvAboutUsTitle.visibility = if (hasAbout) View.VISIBLE else View.GONE
                holder.binding.tvAboutUs.visibility = if (hasAbout) View.VISIBLE else View.GONE
                holder.binding.viewBodyLine.visibility = if (hasAbout && hasContact) View.VISIBLE else View.GONE
                holder.binding.tvContactTitle.visibility = if (hasContact) View.VISIBLE else View.GONE
                holder.binding.tvContact.visibility = if (hasContact) View.VISIBLE else View.GONE
                // Click listeners are reattached on every full bind, each given the holder, the
                // current media and the value 1, so they act on the item last fully bound to this
                // holder.
                holder.bindFollowState(mediaItem)
                holder.binding.followLayout.setOnClickListener(MediaClickListener(holder,
                    mediaItem,
                    1
                ))
                holder.binding.tvHomeUrl.setOnClickListener(NewsClickListener(holder,
                    mediaItem,
                    1
                ))
            }

            is MediaNewsItem -> {
                // isLast is written into the news model itself, from itemCount at the moment of
                // this full bind; the payload overload does not refresh it. Example: with 20 items
                // loaded, position 19 gets true and every other position gets false.
                item.news.isLast = position == itemCount - 1
                // The holder subtype follows the layout chosen in getItemViewType: NewsItemHolder
                // for the plain layout, NewsItemViewHolder for voice, NewsHolder for video. Any
                // other holder type is skipped without error.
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
            }

            is MediaOfflineItem -> {
                // Offline entries show only icon, name and home URL; the URL click listener
                // receives the name and URL as read at this bind.
                holder as MediaItemViewHolder
                val media = item
                val mediaName = media.mediaName
                val iconUrl = media.iconUrl
                val homeUrl = media.homeUrl
                holder.requestManager.load(iconUrl).centerCrop()
                    .into(holder.binding.ivMediaIcon)
                holder.binding.tvMediaName.text = mediaName
                holder.binding.tvHomeUrl.text = homeUrl
                holder.binding.tvHomeUrl.setOnClickListener(MediaLinkClickListener(holder,
                    mediaName,
                    homeUrl
                ))
            }

            null -> {

            }
        }
    }

    /**
     * Builds the holder for a layout ID from getItemViewType. Header and offline layouts are
     * inflated and their child views looked up one by one, while the news layouts use their
     * binding classes' inflate helpers. IDs not matched, including 0 for placeholders, fall to the
     * plain news holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_media_detail_header -> {
                // Inflated with attachToRoot false so RecyclerView attaches the row itself.
                val view =
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                // Each required child is looked up in a fixed order. The first one missing aborts
                // creation with a NullPointerException naming its resource ID, so later lookups
                // never run. All twelve views must exist before the binding is assembled.
                val ivFollow = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_follow)
                if (ivFollow != null) {
                    val ivMediaIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_media_icon)
                    if (ivMediaIcon != null) {
                        val llyBody = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lly_body)
                        if (llyBody != null) {
                            val llyFollow = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lly_follow)
                            if (llyFollow != null) {
                                val tvAboutUs = ViewBindings.findChildViewById<TextView>(view, R.id.tv_about_us)
                                if (tvAboutUs != null) {
                                    val tvAboutUsTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_about_us_title)
                                    if (tvAboutUsTitle != null) {
                                        val tvContact = ViewBindings.findChildViewById<TextView>(view, R.id.tv_contact)
                                        if (tvContact != null) {
                                            val tvContactTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_contact_title)
                                            if (tvContactTitle != null) {
                                                val tvFollow = ViewBindings.findChildViewById<TextView>(view, R.id.tv_follow)
                                                if (tvFollow != null) {
                                                    val tvHomeUrl = ViewBindings.findChildViewById<TextView>(view, R.id.tv_home_url)
                                                    if (tvHomeUrl != null) {
                                                        val tvMediaName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_media_name)
                                                        if (tvMediaName != null) {
                                                            val viewBodyLine = ViewBindings.findChildViewById<View>(view, R.id.view_body_line)
                                                            if (viewBodyLine != null) {
                                                                // The root view is cast to LinearLayout, so creation
                                                                // fails with ClassCastException if the header
                                                                // layout's root is anything else. The holder gets
                                                                // the adapter's context and only the item-click
                                                                // callback, not the action callback.
                                                                return MediaFollowViewHolder(context,
                                                                    MediaFollowBinding(view as LinearLayout, ivFollow, ivMediaIcon, llyBody, llyFollow, tvAboutUs, tvAboutUsTitle, tvContact, tvContactTitle, tvFollow, tvHomeUrl, tvMediaName, viewBodyLine),
                                                                    onItemClickListener
                                                                )
                                                            }
                                                            else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.view_body_line)))
                                                        }
                                                        else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_media_name)))
                                                    }
                                                    else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_home_url)))
                                                }
                                                else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_follow)))
                                            }
                                            else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_contact_title)))
                                        }
                                        else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_contact)))
                                    }
                                    else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_about_us_title)))
                                }
                                else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_about_us)))
                            }
                            else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.lly_follow)))
                        }
                        else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.lly_body)))
                    }
                    else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_media_icon)))
                }
                else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_follow)))
            }

            R.layout.item_media_detail_offline -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                // Same pattern as the header: icon, home URL and name are required in that order,
                // and the root must be a LinearLayout.
                val ivMediaIcon = ViewBindings.findChildViewById<ShapeableImageView?>(view, R.id.iv_media_icon)
                if (ivMediaIcon != null) {
                    val tvHomeUrl = ViewBindings.findChildViewById<TextView?>(view, R.id.tv_home_url)
                    if (tvHomeUrl != null) {
                        val tvMediaName = ViewBindings.findChildViewById<TextView?>(view,
                                R.id.tv_media_name)
                        if (tvMediaName != null)
                            return MediaItemViewHolder(context,
                                MediaItemBinding(view as LinearLayout,
                                    ivMediaIcon, tvHomeUrl, tvMediaName),
                                onItemClickListener
                            )
                            else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_media_name)))
                    }
                    else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.tv_home_url)))
                }
                else throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.iv_media_icon)))
            }

            // News layouts are inflated through binding helpers and receive both the click and the
            // action callbacks.
            R.layout.item_video_news_style -> {
                NewsHolder(context, VideoNewsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ), onItemClickListener, onItemActionListener)
            }

            R.layout.item_voice_news_style -> {
                NewsItemViewHolder(context, VoiceNewsItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                ), onItemClickListener, onItemActionListener)
            }

            else -> {
                NewsItemHolder(context, HotCommentItemBinding.inflateNews(
                    LayoutInflater.from(parent.context),
                    parent
                ), onItemClickListener, onItemActionListener)
            }
        }
    }

    /**
     * Releases images when a news row is recycled, before it is reused for another item. Header
     * and offline holders get no cleanup here.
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

    /**
     * Partial bind, used when DiffUtil reports a change payload. Any non-empty payload list
     * triggers it, and the payload values themselves are not inspected. An empty list, as on first
     * bind or reuse, falls through to the full bind.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            when (val item = getItem(position)) {
                is MediaHeaderItem -> {
                    holder as MediaFollowViewHolder
                    val mediaItem = item.newsMedia
                    // Only the follow state is refreshed; name, texts, icon and click listeners
                    // keep what the last full bind set.
                    holder.bindFollowState(mediaItem)
                }

                is MediaNewsItem -> {
                    when (holder) {
                        is NewsItemHolder -> {
                            // Partial rebinds call narrower methods than the full bind:
                            // bindDetails or bindContent instead of bind or bindNews.
                            holder.bindDetails(item.news)
                        }

                        is NewsItemViewHolder -> {
                            holder.bindDetails(item.news)
                        }

                        is NewsHolder -> {
                            holder.bindContent(item.news)
                        }
                    }
                }

                is MediaOfflineItem -> {

                }

                null -> {

                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
