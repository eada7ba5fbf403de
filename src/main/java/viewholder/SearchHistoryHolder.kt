package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameTextBinding

/**
 * One search-history keyword row.
 */
class SearchHistoryHolder(
    val binding: FrameTextBinding,
    val onItemClickListener: (View, String) -> Unit
) : RecyclerView.ViewHolder(binding.root)
