package app.news.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSearchMediaBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsMedia

/**
 * Row of the media search list; taps go to onClickListener (0 opens the media, 1 follows).
 */
class MediaViewHolder(
    val context: Context,
    @JvmField val binding: ItemSearchMediaBinding,
    @JvmField val onClickListener: (View, NewsMedia, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val requestManager = Glide.with(context)

    /**
     * Shows the follow button for the media's follow flag; only 1 counts as followed.
     */
    fun bind(media: NewsMedia) {
        val follow = media.follow == 1
        binding.tvFollow.isSelected = follow
        binding.tvFollow.text = context.getString(if (follow) R.string.App_Following else R.string.App_Common_Follow)
    }
}
