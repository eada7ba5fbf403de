package clicklisteners

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerContainerBinding
import app.news.adapter.FollowMediaAdapter

/**
 * Header row of the follow feed holding the horizontal list of followed media.
 */
class OthersNewsClickAction(
    val binding: RecyclerContainerBinding,
    val clickListener: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set by the feed adapter on the first bind and kept for this holder.
     */
    var mediaAdapter: FollowMediaAdapter? = null

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
    }
}
