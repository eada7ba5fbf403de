/*
 * Binds a News item into a NewsStyleBinding row and shows a read item's title in a different
 * colour. The source name and icon come either from the item or from a repository lookup. bind
 * sets texts, divider visibility and images, then installs debounced handlers that report code 0
 * for the row and code 9 for the source icon. A row click also marks the item read and refreshes
 * its colour. The pending lookup is kept in mediaJob, so each bind cancels the previous one.
 */
package app.newslist

import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.binding.NewsStyleBinding

import app.newsdetail2.NewsDetailNavigator

import app.utils.NewsViewUtils

import com.bumptech.glide.Glide

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadNewsViewHolder(
    context: FragmentActivity,
    binding: NewsStyleBinding,
    onClickLister: (View, Any, Int) -> Unit,
    onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val context: FragmentActivity
    val binding: NewsStyleBinding
    val onClickListener: (View, Any, Int) -> Unit
    val onFailLoadImage: (View, Any, Int) -> Unit

    init {
        this.context = context
        this.binding = binding
        this.onClickListener = onClickLister
        this.onFailLoadImage = onFailLoadImage
    }

    val requestManager = Glide.with(NewsApplication.INSTANCE)

    /**
     * The source lookup started by the last bind, or null when that bind used the item's own media
     * fields.
     */
    private var mediaJob: Job? = null

    fun bind(new: News, showLine: Boolean, updateColor: Boolean) {
        this.binding.newsTitle.text = new.title
        this.binding.publishTime.text = new.getPublish(this.context)
        updateReadState(new, updateColor)
        // showLine false hides the divider with GONE, which also removes the space it takes in the
        // layout.
        if (!showLine) {
            this.binding.line.visibility = View.GONE
        } else {
            this.binding.line.visibility = View.VISIBLE
        }
        // The holder is recycled, so a lookup still running for an earlier item must be cancelled
        // or it could write that item's source onto this row.
        mediaJob?.cancel()
        if (TextUtils.isEmpty(new.mediaHomeUrl)) {
            // No media info on the item: look it up off the main thread, then fill the source views
            mediaJob = this.context.lifecycleScope.launch(Dispatchers.IO) {
                val media = NewsDetailNavigator.newsRepository.getMediaInfo(new.mediaId)
                // Views may only be touched on the main thread; the switch also keeps the result
                // within the same cancellable job.
                withContext(Dispatchers.Main) {
                    if (media != null && context != null) {
                        requestManager.load(media.iconUrl)
                            .placeholder(R.drawable.menu_icon_bg).into(binding.sourceIcon)
                        binding.sourceName.text = media.mediaName
                    }
                }
            }
        } else {
            binding.sourceName.text = new.mediaName
            requestManager.load(new.mediaIconUrl)
                .placeholder(R.drawable.menu_icon_bg).into(this.binding.sourceIcon)
        }
        NewsViewUtils.bindNewsContentImage(new, this.binding, this.onFailLoadImage)
        val root = this.binding.root
        NewsViewUtils.setDebouncedClickListener(root) { view: View? ->
            onClickListener(view ?: root, new, 0)
            // The item is marked read after the callback runs, and updateReadState then recolours
            // the title if updateColor is true.
            new.isRead = 1
            updateReadState(new, updateColor)
        }
        val sourceIcon = this.binding.sourceIcon
        NewsViewUtils.setDebouncedClickListener(sourceIcon) { view: View? ->
            onClickListener(view ?: sourceIcon, new, 9)
        }
    }

    /**
     * Cancels Glide requests on both content image views; any exception is printed and swallowed.
     */
    fun clearImages() {
        try {
            Glide.with(NewsApplication.INSTANCE)
                .clear(this.binding.newsImage)
            Glide.with(NewsApplication.INSTANCE)
                .clear(this.binding.newsImageTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always refreshes the publish time, but only recolours the title when updateColor is true.
     * isRead 1 gives colour t3; any other value, such as 0, gives t1.
     */
    fun updateReadState(new: News, updateColor: Boolean) {
        binding.publishTime.text = new.getPublish(context)
        if (updateColor) {
            if (new.isRead == 1) {
                binding.newsTitle
                    .setTextColor(ContextCompat.getColor(context, R.color.t3))
            } else {
                binding.newsTitle
                    .setTextColor(ContextCompat.getColor(context, R.color.t1))
            }
        }
    }

    companion object {
        /**
         * JvmField exposes the value to Java as a plain static field on ReadNewsViewHolder.
         */
        @JvmField
        val DEFAULT_FLAG: Int = 0
    }
}
