/*
 * Drives a list of followed-media tiles from a single FollowMediaItem: one tile for each entry in
 * medias, plus one trailing tile. getItemViewType decides which kind the trailing tile is.
 * onCreateViewHolder inflates the matching layout and wraps it in a binding and holder.
 * onBindViewHolder sizes every tile from the holder's width and fills it in. followMediaItem is
 * the only shared state, and every method reads it fresh, so it has to be set before the list is
 * laid out.
 */
package app.news.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.AvatarTextBinding
import app.binding.DualLayoutBinding
import app.binding.ShapeAvatarBinding
import app.utils.NewsViewUtils
import clicklisteners.DiscoverClickListener
import clicklisteners.MediaClickListener
import clicklisteners.MediaDiscoverViewHolder
import clicklisteners.MediaLastViewHolder
import clicklisteners.MediaViewHolder
import clicklisteners.TagClickListener
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsModel
import com.robinhood.ticker.TickerView

class FollowMediaAdapter(
    val onClickListener: (View, Any, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Plain property with no custom setter, so assigning it does not refresh the list; the caller
     * has to notify the adapter. While it is null the adapter shows nothing.
     */
    var followMediaItem: NewsModel.FollowMediaItem? = null

    override fun getItemCount(): Int {
        // One slot after the medias for the trailing tile, so 3 medias give 4 items; null data
        // gives 0.
        return followMediaItem?.run { medias.size + 1 } ?: 0
    }

    /**
     * Type 1 is a media tile, 2 is the trailing count tile and 3 is the trailing discover tile.
     * With 4 or fewer medias the trailing tile depends on num: 3 medias with num 3 puts type 3 at
     * position 3, while 3 medias with num 10 puts type 2 there. With more than 4 medias the
     * trailing tile is always type 2. The null case returns 1 but is never bound, because the item
     * count is then 0.
     */
    override fun getItemViewType(position: Int): Int {
        val data = followMediaItem
        return when {
            data == null -> 1
            data.medias.size <= 4 -> {
                if (data.num <= 4) {
                    if (position < data.medias.size) {
                        1
                    } else {
                        3
                    }
                } else if (position < data.medias.size) {
                    1
                } else {
                    2
                }
            }
            position < data.medias.size -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaLastViewHolder) {
            val item = followMediaItem
            if (item != null) {
                // The trailing tile shows num minus 4, so num 10 is displayed as "+6".
                val medias = item.num - 4
                holder.binding.rootLayout.layoutParams.apply {
                    // Each tile is a fifth of holder.width by integer division, and the icon below
                    // is 70% of that. For example, width 1080 gives a tile of 216 and an icon of
                    // 151.
                    width = holder.width / 5
                    holder.binding.rootLayout.layoutParams = this
                }
                // The cast and styling are guarded, so a failure only prints the stack trace and
                // the icon sizing and click listener below still run.
                try {
                    (holder.binding.view as TickerView).apply {
                        // The ticker waits 500 ms, then animates to the new text over 1500 ms.
                        animationDelay = 500L
                        animationDuration = 1500L
                        typeface = ResourcesCompat.getFont(
                            holder.binding.rootLayout.context,
                            R.font.barlow_condensed
                        )
                        text = "+${medias}"
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                holder.binding.image.layoutParams.apply {
                    val size = (holder.width / 5 * 0.7).toInt()
                    width = size
                    height = size
                    holder.binding.image.layoutParams = this
                }
                holder.binding.rootLayout.setOnClickListener(TagClickListener(holder, 0))
            }
        } else if (holder is MediaDiscoverViewHolder) {
            holder.binding.rootLayout.layoutParams.apply {
                width = holder.width / 5
                holder.binding.rootLayout.layoutParams = this
            }
            (holder.binding.first as View).layoutParams.apply {
                val size = (holder.width / 5 * 0.7).toInt()
                width = size
                height = size
                (holder.binding.first as View).layoutParams = this
            }
            // This tile uses the shared debounced helper, where the other two tile types set a
            // plain listener.
            NewsViewUtils.setDebouncedClickListener(holder.binding.rootLayout, DiscoverClickListener(holder))
        } else if (holder is MediaViewHolder) {
            val item = followMediaItem
            if (item != null) {
                // position is inside medias here, because only positions below medias.size get
                // type 1, and that type leads to a MediaViewHolder.
                val media = item.medias[position]
                holder.binding.root.layoutParams.apply {
                    width = holder.width / 5
                    holder.binding.root.layoutParams = this
                }
                holder.binding.avatar.layoutParams.apply {
                    val size = (holder.width / 5 * 0.7).toInt()
                    width = size
                    height = size
                    holder.binding.avatar.layoutParams = this
                }
                holder.binding.text.text = media.mediaName
                // Loads iconUrl center-cropped into the avatar through the holder's own request
                // manager.
                holder.requestManager.load(media.iconUrl)
                    .centerCrop()
                    .into(holder.binding.avatar)
                holder.binding.root.setOnClickListener(MediaClickListener(holder, media))
            }
        }
    }

    /**
     * Type 2 maps to the count layout, 3 to the discover layout, and any other value to the plain
     * media layout. Required children are looked up in turn; the first one missing ends its branch
     * and falls through to the throw below.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // id reported when a required child view is missing from the inflated layout
        var missingId = R.id.source_name
        val view: View
        when (viewType) {
            2 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_follow_top_media_last, parent, false)
                val mediaNum = ViewBindings.findChildViewById<TickerView>(view, R.id.media_num)
                if (mediaNum != null) {
                    val sourceIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.source_icon)
                    if (sourceIcon != null) {
                        val sourceName = ViewBindings.findChildViewById<TextView>(view, R.id.source_name)
                        if (sourceName != null) {
                            val itemBinding = ShapeAvatarBinding(
                                view as ConstraintLayout,
                                mediaNum,
                                sourceIcon,
                                sourceName,
                                0
                            )
                            return MediaLastViewHolder(itemBinding, onClickListener)
                        }
                    } else {
                        missingId = R.id.source_icon
                    }
                } else {
                    missingId = R.id.media_num
                }
            }
            3 -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_follow_top_media_discover, parent, false)
                val sourceIcon = ViewBindings.findChildViewById<LinearLayout>(view, R.id.source_icon)
                if (sourceIcon != null) {
                    val sourceName = ViewBindings.findChildViewById<TextView>(view, R.id.source_name)
                    if (sourceName != null) {
                        val itemBinding = DualLayoutBinding(view as ConstraintLayout, sourceIcon, sourceName, 0)
                        return MediaDiscoverViewHolder(itemBinding, onClickListener)
                    }
                } else {
                    missingId = R.id.source_icon
                }
            }
            else -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_follow_top_media, parent, false)
                val sourceIcon = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.source_icon)
                if (sourceIcon != null) {
                    val sourceName = ViewBindings.findChildViewById<TextView>(view, R.id.source_name)
                    if (sourceName != null) {
                        val itemBinding = AvatarTextBinding(view as ConstraintLayout, sourceIcon, sourceName)
                        return MediaViewHolder(itemBinding, onClickListener)
                    }
                } else {
                    missingId = R.id.source_icon
                }
            }
        }
        // Reached only when a lookup failed. The resource name of missingId goes into the
        // NullPointerException message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
