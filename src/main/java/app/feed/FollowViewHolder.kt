/*
 * RecyclerView row holder for a followable NewsMedia item, keeping its binding, a context for
 * strings and a click callback. bindFollowState turns the media's follow flag into the follow
 * button's state and label.
 */
package app.feed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowItemBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsMedia

class FollowViewHolder(
    val context: Context,
    val binding: FollowItemBinding,
    val onClickListener: (View, NewsMedia, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val requestManager = Glide.with(NewsApplication.INSTANCE)

    fun bindFollowState(media: NewsMedia) {
        // Only a follow value of exactly 1 counts as followed; any other value shows the Follow
        // label and an unselected button.
        val isFollow = media.follow == 1
        binding.followButton.isSelected = isFollow
        binding.followButton.text = if (isFollow) context.getString(R.string.App_Following) else context.getString(R.string.App_Common_Follow)
    }
}
