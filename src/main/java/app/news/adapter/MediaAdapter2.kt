/*
 * Lists media sources grouped by category: each category supplies one category row, and each of
 * its NewsMedia entries supplies one media row with a follow button. f and d report the category
 * count and the per-category media count from categoryItems. l and m inflate and check the media
 * and category row views, and j, k and n bind them. Taps on a media row and on its follow button
 * go through debounced handlers built from the holder and the media entry, while the constructor's
 * callbacks are handed on to each holder.
 */
package app.news.adapter

import al.a_2
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleBinding
import bindings.ItemDiscoveryMediaBinding
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.CategoryMediaItem
import com.telrenia.android.localnews.model.NewsMedia
import app.utils.NewsViewUtils.dpToPx
import app.utils.setDebouncedClickListener
import androidx.viewbinding.ViewBindings

/**
 * 分类频道列表适配器
 *
 */
class MediaAdapter2(val context: Context, val onItemClickListener: (View, Any?) -> Unit, val onFollowListener: (View, NewsMedia?, Boolean) -> Unit) :
    a_2<a_2.c_2>() {

    //double list
    var categoryItems: List<CategoryMediaItem> = ArrayList()

    override fun f() = categoryItems.size

    /**
     * Returns 0 instead of throwing when groupIndex is past the end; for example, with 3
     * categories, groupIndex 3 gives 0.
     */
    override fun d(groupIndex: Int): Int {
        return if (categoryItems.size > groupIndex) {
            val items = categoryItems[groupIndex].medias
            items.size
        } else {
            0
        }
    }

    /**
     * Looks up each required child in order and records its ID in missingId before each lookup, so
     * the exception names the first view absent from the layout. For example, if iv_media_icon and
     * line exist but tv_follow does not, the message names tv_follow.
     */
    override fun l(parent: ViewGroup): a_2.c_2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_discovery_media, parent, false)
        var missingId = R.id.iv_media_icon
        val mediaIcon = ViewBindings.findChildViewById(view, R.id.iv_media_icon) as ShapeableImageView?
        if (mediaIcon != null) {
            missingId = R.id.line
            val line = ViewBindings.findChildViewById<View>(view, R.id.line)
            if (line != null) {
                missingId = R.id.tv_follow
                val tvFollow = ViewBindings.findChildViewById(view, R.id.tv_follow) as TextView?
                if (tvFollow != null) {
                    missingId = R.id.tv_media
                    val tvMedia = ViewBindings.findChildViewById(view, R.id.tv_media) as TextView?
                    if (tvMedia != null) {
                        val binding = ItemDiscoveryMediaBinding(view as ConstraintLayout, mediaIcon, line, tvFollow, tvMedia)
                        return MediaViewHolder(context,
                            binding,
                            onItemClickListener,
                            onFollowListener)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Same checked inflation for the category row, which needs icon and name; the result is
     * wrapped in a SecondCategoryViewHolder.
     */
    override fun m(parent: ViewGroup): a_2.c_2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_media_second_category, parent, false)
        var missingId = R.id.icon
        val icon = ViewBindings.findChildViewById(view, R.id.icon) as AppCompatImageView?
        if (icon != null) {
            missingId = R.id.name
            val name = ViewBindings.findChildViewById(view, R.id.name) as TextView?
            if (name != null) {
                val binding = AdStyleBinding(view as ConstraintLayout, icon, name, 1)
                return SecondCategoryViewHolder(context,
                    binding,
                    onItemClickListener)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Binds one media row only when the holder is a MediaViewHolder, both indices are in range and
     * the entry is non-null; otherwise nothing is set. Payloads are not read.
     */
    override fun j(
        holder: a_2.c_2,
        groupIndex: Int,
        childIndex: Int,
        payloads: List<Any?>,
    ) {
        if (holder is MediaViewHolder) {
            if (categoryItems.size > groupIndex) {
                val item = categoryItems[groupIndex]

                if (item.medias.size > childIndex) {
                    val media = item.medias[childIndex]
                    if (media != null) {
                        holder.binding.viceContent.text = media.mediaName
                        holder.requestManager
                            .load(media.iconUrl)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(holder.binding.icon as ShapeableImageView)
                        setDebouncedClickListener(holder.binding.root,
                            MediaClickHandler(holder, media))
                        if (media.hideLine) {
                            holder.binding.viceIcon.visibility = View.GONE
                        } else {
                            holder.binding.viceIcon.visibility = View.VISIBLE
                        }
                        // Only a follow value of exactly 1 counts as followed; 0 or any other
                        // number shows the follow label.
                        val isFollow = media.follow == 1
                        holder.setFollowState(isFollow)
                        val tvFollow = holder.binding.content
                        // Set again on every bind, together with the follow flag read just above,
                        // so a reused holder never keeps the handler of another media entry.
                        setDebouncedClickListener(tvFollow, FollowClickHandler(media, holder, isFollow))
                    }
                }
            }
        }
    }

    /**
     * Binds a category row: its title text, its top margin and its arrow image. Payloads are not
     * read.
     */
    override fun k(holder: a_2.c_2, groupIndex: Int, payloads: List<Any?>) {
        if (holder is SecondCategoryViewHolder) {
            if (categoryItems.size > groupIndex) {
                val item = categoryItems[groupIndex]
                (holder.binding.divider as TextView).text = item.title
                // Entries whose position is not 0 get a 16 dp top margin, converted by dpToPx and
                // truncated to whole pixels; position 0 gets none. Both branches set the margin,
                // so a recycled holder never keeps the spacing of its previous category.
                if (item.position != 0) {
                    if (holder.binding.root.layoutParams is RecyclerView.LayoutParams) {
                        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams

                        layoutParams.setMargins(0, dpToPx(16).toInt(), 0, 0)
                    }
                } else {
                    if (holder.binding.root.layoutParams is RecyclerView.LayoutParams) {
                        val layoutParams = holder.binding.root.layoutParams as RecyclerView.LayoutParams

                        layoutParams.setMargins(0, 0, 0, 0)
                    }
                }
                // Each bind shows the expanded arrow; only n switches it to the collapsed one.
                holder.setArrowExpanded(true)
            }
        }
    }

    /**
     * Updates only the arrow of a category row to the given expand state; other holders are
     * ignored.
     */
    override fun n(holder: a_2.c_2, expand: Boolean) {
        if (holder is SecondCategoryViewHolder) {
            holder.setArrowExpanded(expand)
        }
    }

    inner class MediaViewHolder(val context: Context,
        val binding: ItemDiscoveryMediaBinding,
        val onItemClickListener: (View, Any?) -> Unit,
        val onFollowListener: (View, NewsMedia?, Boolean) -> Unit,
    ) : a_2.c_2(binding.root) {

        val requestManager = com.bumptech.glide.Glide.with(NewsApplication.helper.instance())

        /**
         * The follow state drives both the selected flag, which selector drawables can react to,
         * and the label: App_Following when followed, App_Common_Follow otherwise.
         */
        fun setFollowState(follow: Boolean) {
            binding.content.isSelected = follow
            if (follow) {
                binding.content.text = context.getString(R.string.App_Following)
            } else {
                binding.content.text = context.getString(R.string.App_Common_Follow)
            }
        }
    }

    inner class SecondCategoryViewHolder(val context: Context,
        val binding: AdStyleBinding,
        val onItemClickListener: (View, Any?) -> Unit,
    ) : a_2.c_2(binding.root) {

        /**
         * true shows the upper arrow, false the lower one.
         */
        fun setArrowExpanded(expand: Boolean) {
            if (expand) {
                (binding.lineView as AppCompatImageView).setImageResource(R.drawable.icon_line_arrow_upper_small)
            } else {
                (binding.lineView as AppCompatImageView).setImageResource(R.drawable.icon_line_arrow_lower_small)
            }
        }
    }
}
