/*
 * Holds a comment row's binding and the shared callback taking view, item and action code.
 */
package comment.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentMainBinding

class CommentItemViewHolder(
    val binding: CommentMainBinding,
    val clickListener: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
