package app.clicklisteners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ShapeAvatarBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Row of a recommended media: icon, name and a follow action.
 */
class RecommendMediaHolder(
    val binding: ShapeAvatarBinding,
    val onItemClick: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    val requestManager: RequestManager = Glide.with(binding.root)
}
