/*
 * Fills one compact news row from a News item, setting the publish time, the divider below the row
 * and the title color by read state. The two callbacks are held as constructor fields.
 */
package app.topnews.holder

import android.content.Context
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.binding.NewsStyleBinding

import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News

class CompactNewsViewHolder(
    val context: Context,
    val binding: NewsStyleBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built from the application instance, so its requests follow the application's lifecycle
     * rather than the row's context.
     */
    val requestManager = Glide.with(NewsApplication.INSTANCE)

    fun bind(new: News) {
        binding.publishTime.text = new.getPublish(context)

        // Both branches set visibility because holders are recycled; a row reused after showing
        // the last item would otherwise keep its divider hidden.
        if (new.isLast) {
            binding.line.visibility = android.view.View.GONE
        } else {
            binding.line.visibility = android.view.View.VISIBLE
        }

        // Only isRead == 1 selects t3; 0 or any other value falls back to t1.
        if (new.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }

    companion object {
        const val VIEW_TYPE_NEWS = 0
    }
}
