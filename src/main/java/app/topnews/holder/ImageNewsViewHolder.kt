/*
 * Fills an image news row from a News item, setting publish time, divider visibility and title
 * color the same way as the compact row. showTextOnly switches the row to its layout without an
 * image, and the caller decides when to use it.
 */
package app.topnews.holder

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.HottestNewsBinding

import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News

class ImageNewsViewHolder(
    val context: Context,
    val binding: HottestNewsBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Uses the application instance, so Glide requests here follow the application's lifecycle,
     * not the context passed in.
     */
    val requestManager = Glide.with(NewsApplication.INSTANCE)

    fun bind(new: News) {
        binding.publishTime.text = new.getPublish(context)

        // Set in both branches so a recycled holder never carries the previous item's divider
        // state.
        if (new.isLast) {
            binding.line.visibility = android.view.View.GONE
        } else {
            binding.line.visibility = android.view.View.VISIBLE
        }

        // A read flag of exactly 1 gives t3; every other value gives t1.
        if (new.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

    /**
     * Hides both image views and shows withoutImageTop1; bind does not change these three views.
     */
    fun showTextOnly() {
        binding.newsImageView.visibility = android.view.View.GONE
        binding.imageTop1.visibility = android.view.View.GONE
        binding.withoutImageTop1.visibility = android.view.View.VISIBLE
    }

    companion object {
        const val VIEW_TYPE_NEWS = 0
    }
}
