/*
 * Recommended-news row. bindNews sets the publish time and shows or hides the divider from
 * hideLine. It colours the title t3 when isRead is 1, and t1 otherwise. NewsReadClickHandler calls
 * bindNews again after marking an item read. RecommendNewsBindJob fills sourceIcon and sourceName
 * later through requestManager. releaseImages clears both Glide image views.
 */
package app.news.holder2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.NewsStyleBinding
import app.utils.gone
import app.utils.visible
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Job

class RecommendNewsViewHolder(
    val context: FragmentActivity,
    val binding: NewsStyleBinding,
    val onClickLister: (View, Any, Int) -> Unit,
    val onFailLoadImage: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Tied to the application rather than the activity, so its requests are not paused or cleared
     * with the activity's lifecycle.
     */
    val requestManager: RequestManager = Glide.with(NewsApplication.INSTANCE)

    /** The media lookup of the last bind; a rebind cancels it. */
    var mediaJob: Job? = null

    fun releaseImages() {
        try {
            // Any exception from clearing is caught and printed, so releaseImages does not throw.
            Glide.with(NewsApplication.INSTANCE).clear(binding.newsImage)
            Glide.with(NewsApplication.INSTANCE).clear(binding.newsImageTop)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun bindNews(new: News, hideLine: Boolean) {
        binding.publishTime.text = new.getPublish(context)
        if (hideLine) {
            binding.line.gone()
        } else {
            binding.line.visible()
        }
        // Any isRead value other than 1 is shown as unread.
        if (new.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }
}
