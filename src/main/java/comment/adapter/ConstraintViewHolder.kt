/*
 * Holds a paragraph-content binding and shared click callback; the binding's root is cast to
 * ConstraintLayout, so it must be one.
 */
package comment.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsParagraphContentBinding

class ConstraintViewHolder(
    val binding: ItemNewsParagraphContentBinding,
    val clickListener: (View, Any, Int) -> Unit,
) : RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
