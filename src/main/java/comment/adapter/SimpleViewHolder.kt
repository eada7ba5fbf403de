package comment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.HotCommentItemBinding

/**
 * The binding is not kept as a field, so only its root view remains reachable.
 */
class SimpleViewHolder(
    binding: HotCommentItemBinding,
    val clickListener: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
