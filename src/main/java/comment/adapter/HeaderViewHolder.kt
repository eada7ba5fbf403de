/*
 * Holds a comment header binding and the shared callback taking view, item and action code.
 */
package comment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentItemBinding

class HeaderViewHolder(
    val binding: CommentItemBinding,
    val clickListener: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.rootView)
