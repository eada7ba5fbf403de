package clicklisteners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualLayoutBinding

/**
 * Trailing "discover" tile of the follow tab's media row.
 */
class MediaDiscoverViewHolder(
    @JvmField val binding: DualLayoutBinding,
    @JvmField val onItemClick: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val width: Int = binding.root.resources.displayMetrics.widthPixels
}
