package clicklisteners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShapeAvatarBinding

/**
 * Trailing tile of the follow tab's media row showing how many more media are followed.
 */
class MediaLastViewHolder(
    @JvmField val binding: ShapeAvatarBinding,
    @JvmField val onItemClick: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val width: Int = binding.root.resources.displayMetrics.widthPixels
}
