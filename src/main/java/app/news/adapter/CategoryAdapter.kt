/*
 * Shows news top categories as a row of TextView items, each in a CategoryHolder, and moves the
 * selected look between rows. A full bind draws the default selection, and later changes arrive as
 * Int payloads that the payload bind maps to setSelectedState or setHighlightStyle on the holder.
 * Clicks go through a CategoryClickAction made at each bind, and the holder gets the
 * onCategoryClick callback.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import app.binding.SwitchableViewBinding
import app.news.holder.CategoryClickAction
import app.news.holder.CategoryHolder
import app.utils.setDebouncedClickListener
import java.util.Objects

class CategoryAdapter(
    private val context: Context,
    val categories: List<NewsTopCategory>,
    private val onCategoryClick: (Int, NewsTopCategory) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var pendingPosition = 0
    var selectedPosition = 0
    /**
     * The payload flags are the single bits 1, 2 and 4. A payload of 0 also has a meaning in the
     * payload bind, where it marks the selected row.
     */
    val PAYLOAD_SELECTED = 1
    val PAYLOAD_UNSELECTED = 1 shl 1
    val PAYLOAD_HIGHLIGHT = 1 shl 2

    // Payloads CategorySelectAction sends: the row above the selection gets the shape of
    // setHighlightStyle(false), the row below that of setHighlightStyle(true), other rows are
    // unselected.
    val payloadBeforeSelected = PAYLOAD_UNSELECTED
    val payloadAfterSelected = PAYLOAD_SELECTED
    val payloadUnselected = PAYLOAD_HIGHLIGHT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The layout root must be a TextView. requireNonNull throws NullPointerException with the
        // message rootView if inflation yields null.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_discovery_category, parent, false)
        Objects.requireNonNull(view, "rootView")
        return CategoryHolder(
            context,
            SwitchableViewBinding(view as TextView, 0),
            onCategoryClick
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val categoryHolder = holder as CategoryHolder
        // Only the first payload is read, and only when it is an Int. Unknown values leave the row
        // as it is. For example, 4 gives setSelectedState(false) and 1 gives
        // setHighlightStyle(true).
        if (payloads.isNotEmpty()) {
            payloads[0].run {
                when (this) {
                    is Int -> {
                        if (this == 0) {
                            categoryHolder.setSelectedState(true)
                        } else if (this == PAYLOAD_HIGHLIGHT) {
                            categoryHolder.setSelectedState(false)
                        } else if (this == PAYLOAD_SELECTED) {
                            categoryHolder.setHighlightStyle(true)
                        } else if (this == PAYLOAD_UNSELECTED) {
                            categoryHolder.setHighlightStyle(false)
                        }
                    }
                }
            }
        } else {
            // With no payloads the base adapter falls through to the full two-argument bind below.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryHolder).apply {
            val category = categories[position]
            // When selectedPosition is not 0, every row binds as unselected, so a full bind only
            // ever draws the default selection at row 0 with row 1 highlighted.
            if (selectedPosition == 0) {
                if (position == 0) {
                    setSelectedState(true)
                } else if (position == 1) {
                    setHighlightStyle(true)
                } else {
                    setSelectedState(false)
                }
            } else {
                setSelectedState(false)
            }

            (binding.view as TextView).text = category.name

            // The click action captures position as it was at this bind.
            binding.view.setDebouncedClickListener(CategoryClickAction(this, position, category))
        }
    }

    override fun getItemCount(): Int {
        return categories.count()
    }
}
