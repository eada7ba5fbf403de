/*
 * RecyclerView holder for a followable media row. It keeps the row binding, a click callback and
 * an application-scoped Glide request manager, and bindFollowState switches the follow layout,
 * icon and label according to the media's follow flag.
 */
package ui.media

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.MediaFollowBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.NewsMedia

class MediaFollowViewHolder(
    val context: Context,
    val binding: MediaFollowBinding,
    val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Glide.with on the application ties requests to the application lifecycle rather than to an
     * activity or fragment.
     */
    val requestManager = Glide.with(NewsApplication.INSTANCE)

    /**
     * Only follow == 1 counts as followed; any other value, including 0, shows the unselected
     * state and the Follow label.
     */
    fun bindFollowState(media: NewsMedia) {
        if (media.follow == 1) {
            binding.followLayout.isSelected = true
            binding.followIcon.isSelected = true
            binding.followText.text =
                binding.followText.context.getString(R.string.App_Following)
        } else {
            binding.followLayout.isSelected = false
            binding.followIcon.isSelected = false
            binding.followText.text =
                binding.followText.context.getString(R.string.App_Common_Follow)
        }
    }
}
