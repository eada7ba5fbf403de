/*
 * Lists followed media grouped under category headers, using a plain RecyclerView adapter backed
 * by the mutable mItems list. Each row's class picks a layout id that serves as its view type.
 * onCreateViewHolder builds the matching holder, and the full bind fills either the category text
 * and divider or the media name, icon, click handlers and follow state. A bind with payloads
 * refreshes only the follow state of media rows. Nothing here calls notify methods, so whoever
 * edits the list must report the changes.
 */
package app.news.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowItemBinding
import app.binding.FollowedCategoryBinding
import app.feed.BindingViewHolder
import app.feed.FollowViewHolder
import app.feed.MediaTabClickListener
import app.feed.MediaTabSecondClickListener
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.FollowedMedia
import com.telrenia.android.localnews.model.NewsMedia

class FollowedMediaAdapter(
    val context: Context,
    val mediaClickListener: (View, NewsMedia, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Can be replaced wholesale. items reads mItems on each access, so it returns the current list
     * object itself rather than a copy.
     */
    var mItems = ArrayList<FollowedMedia>()
    val items: ArrayList<FollowedMedia>
        get() = mItems

    override fun getItemViewType(position: Int): Int {
        return when (mItems[position]) {
            is FollowedMedia.MediaItem -> R.layout.item_followed_media
            is FollowedMedia.MediaCategory -> R.layout.item_followed_category_media
        }
    }

    override fun getItemCount(): Int = mItems.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload list marks a partial update, and media rows then redraw only the
        // follow button. Category rows and full updates go to the base method, which runs the
        // two-argument bind.
        if (payloads.isEmpty().not()) {
            val type = getItemViewType(position)
            if (type == R.layout.item_followed_media) {
                // The cast holds because type was derived from this same item's class.
                val item = mItems[position] as FollowedMedia.MediaItem
                (holder as FollowViewHolder).bindFollowState(item.newsMedia)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_followed_category_media) {
            BindingViewHolder(
                FollowedCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        } else if (viewType == R.layout.item_followed_media) {
            FollowViewHolder(
                context,
                FollowItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_followed_media, parent, false)
                ),
                mediaClickListener
            )
        } else {
            // Unknown view types fall back to the category holder.
            BindingViewHolder(
                FollowedCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_followed_category_media -> {
                val viewHolder = holder as BindingViewHolder
                val item = mItems[position]
                if (item is FollowedMedia.MediaCategory) {
                    val name = item.name
                    // A category with isFirst set hides its divider line; every other category
                    // shows it.
                    val showLine = item.isFirst.not()
                    viewHolder.binding.categoryText.text = name
                    if (showLine) {
                        viewHolder.binding.line.visibility = View.VISIBLE
                    } else {
                        viewHolder.binding.line.visibility = View.GONE
                    }
                }
            }
            R.layout.item_followed_media -> {
                val viewHolder = holder as FollowViewHolder
                if (mItems[position] is FollowedMedia.MediaItem) {
                    val item = (mItems[position] as FollowedMedia.MediaItem).newsMedia
                    viewHolder.binding.tvMedia.text = item.mediaName
                    // Loads the media icon center-cropped, with menu_icon_bg shown as the
                    // placeholder until the image arrives.
                    viewHolder.requestManager
                        .load(item.iconUrl)
                        .centerCrop()
                        .placeholder(R.drawable.menu_icon_bg)
                        .into(viewHolder.binding.ivMediaIcon)
                    // Listeners are set again on every bind with the current media, so a recycled
                    // holder does not keep acting on the row it showed before.
                    viewHolder.binding.root.setOnClickListener(
                        MediaTabClickListener(
                            viewHolder,
                            item
                        )
                    )
                    viewHolder.binding.followButton.setOnClickListener(
                        MediaTabSecondClickListener(
                            viewHolder,
                            item
                        )
                    )
                    // This is the same call the payload path makes, so full and partial binds
                    // leave the follow button in the same state.
                    viewHolder.bindFollowState(item)
                }
            }
        }
    }
}
