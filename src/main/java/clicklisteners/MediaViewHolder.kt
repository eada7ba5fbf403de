package clicklisteners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarTextBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * One followed-media tile in the follow tab's media row. width is the screen width; each tile takes
 * a fifth of it.
 */
class MediaViewHolder(
    @JvmField val binding: AvatarTextBinding,
    @JvmField val onItemClick: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val width: Int = binding.root.resources.displayMetrics.widthPixels
    val requestManager: RequestManager = Glide.with(binding.root)
}
