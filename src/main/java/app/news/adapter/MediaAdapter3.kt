/*
 * Pages media sources into a list. Each row shows the source's name and its icon, which is loaded
 * through the holder's Glide request manager. Taps on the row and on the follow view are handled
 * by separate listener objects. Items are compared with NewsMediaDiffCallback, so paging can
 * update rows in place. A partial rebind, signalled by a non-empty payload list, only calls the
 * holder's bind, and the name, icon and listeners from the last full bind stay as they were.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import app.binding.ItemSearchMediaBinding
import app.diff.NewsMediaDiffCallback
import app.news.holder.MediaClickListener
import app.news.holder.MediaItemClickListener
import app.news.holder.MediaViewHolder
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsMedia

class MediaAdapter3(
    val context: Context,
    private val onMediaClick: (View, NewsMedia, Int) -> Unit
) : PagingDataAdapter<NewsMedia, MediaViewHolder>(NewsMediaDiffCallback() as androidx.recyclerview.widget.DiffUtil.ItemCallback<NewsMedia>) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaViewHolder {
        return MediaViewHolder(
            context,
            ItemSearchMediaBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onMediaClick,
        )
    }

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
        // Paging returns null for a placeholder that has not loaded yet; the row is then cleared
        // so it shows nothing from a previously bound item.
        val newMedia = getItem(position)
        if (newMedia == null) {
            holder.binding.tvMedia.text = ""
            // Clearing the pending Glide request before setting the placeholder stops an image
            // still loading for the old item from landing in this row later.
            holder.requestManager.clear(holder.binding.ivMediaIcon)
            holder.binding.ivMediaIcon.setImageResource(R.drawable.menu_icon_bg)
            holder.binding.root.setOnClickListener(null)
            holder.binding.tvFollow.setOnClickListener(null)
            return
        }
        holder.binding.tvMedia.text = newMedia.mediaName
        holder.requestManager
            .load(newMedia.iconUrl)
            .centerCrop()
            .placeholder(R.drawable.menu_icon_bg)
            .into(holder.binding.ivMediaIcon)

        // Listeners are recreated on each full bind, so they always carry the media now at this
        // position.
        holder.binding.root.setOnClickListener(
            MediaItemClickListener(
                holder,
                newMedia
            )
        )
        holder.binding.tvFollow.setOnClickListener(
            MediaClickListener(
                holder,
                newMedia,
                0
            )
        )
        holder.bind(newMedia)
    }

    override fun onBindViewHolder(
        holder: MediaViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (payloads.isNotEmpty()) {
            // A placeholder that has not loaded (null) has nothing to update, so the partial
            // rebind does nothing for it.
            val newMedia = getItem(position) ?: return
            holder.bind(newMedia)
        } else {
            onBindViewHolder(holder, position)
        }
    }
}
