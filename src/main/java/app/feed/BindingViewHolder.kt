/*
 * Wraps a FollowedCategoryBinding so an adapter can reach its views.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowedCategoryBinding

class BindingViewHolder(val binding: FollowedCategoryBinding) :
    RecyclerView.ViewHolder(binding.root)
