/*
 * Handles a tap on a top category by marking the tapped position as selected in the
 * CategoryAdapter and re-binding the affected rows with payloads. It then stores the category on
 * DiscoveryFragment and loads that category's media. pendingPosition holds the previous selection,
 * so rows around the old and new positions are each notified once and overlapping rows are
 * skipped.
 */
package app.ui.category

import app.binding.DiscoveryBinding
import app.news.adapter.CategoryAdapter
import com.telrenia.android.localnews.network.rsp.NewsTopCategory

class CategorySelectAction(
    private val binding: DiscoveryBinding,
    private val fragment: DiscoveryFragment
) : Function2<Int, NewsTopCategory, Unit> {
    override fun invoke(position: Int, category: NewsTopCategory) {
        val adapter = binding.rvCategory.adapter as CategoryAdapter
        adapter.apply {
            selectedPosition = position
            notifyItemChanged(position, 0)
            if (position - 1 >= 0) {
                notifyItemChanged(position - 1, payloadBeforeSelected)
            }
            if (position + 1 <= categories.size - 1) {
                notifyItemChanged(position + 1, payloadAfterSelected)
            }
            // Example: when the selection moves from 2 to 3, row 3 gets 0, row 2 gets
            // payloadBeforeSelected and row 4 gets payloadAfterSelected. Old neighbour 1 then gets
            // payloadUnselected, while old neighbour 3 and old row 2 are skipped because they were
            // already notified.
            if (pendingPosition - 1 >= 0 &&
                pendingPosition - 1 != position + 1 &&
                pendingPosition - 1 != position
            ) {
                notifyItemChanged(pendingPosition - 1, payloadUnselected)
            }
            if (pendingPosition + 1 <= categories.size - 1 &&
                pendingPosition + 1 != position - 1 &&
                pendingPosition + 1 != position
            ) {
                notifyItemChanged(pendingPosition + 1, payloadUnselected)
            }
            if (pendingPosition != position &&
                pendingPosition != position + 1 &&
                pendingPosition != position - 1
            ) {
                notifyItemChanged(pendingPosition, payloadUnselected)
            }
            // This is updated only after the old-selection checks, because those checks read the
            // previous value.
            pendingPosition = position

        }
        fragment.apply {
            selectedTopCategory = category
            loadMediaByCategory()
        }

    }
}
