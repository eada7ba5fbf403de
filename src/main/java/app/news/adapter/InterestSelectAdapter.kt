/*
 * Shows selected and unselected news categories as two flex-wrapped rows, built from a map of top
 * categories to their categories. updateCategories sorts the map's groups with
 * TopCategoryOrderComparator and redraws the list; until it is called, the map is empty and no
 * rows show. Row 0 lists the first group's categories, and tapping one clears isCheck and reports
 * false. Row 1 merges all the remaining groups, and tapping one sets isCheck and reports true.
 * Each bind creates a new FlexboxLayoutManager and CategoryAdapter2 for its row.
 */
package app.news.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPreferenceChekedBinding
import app.binding.ItemPreferenceUncheckedBinding
import app.utils.NewsViewUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import java.util.HashMap
import java.util.TreeMap

class InterestSelectAdapter(context: Context, onCategoryClick: Function2<NewsCategory, Boolean, Unit>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context = context
    val onCategoryClick: Function2<NewsCategory, Boolean, Unit> = onCategoryClick
    /**
     * Iteration order matters here. After updateCategories this is a TreeMap, so its first entry
     * is the top-ranked group.
     */
    private var categoryMap: Map<NewsTopCategory, ArrayList<NewsCategory>> = HashMap()

    @SuppressLint("NotifyDataSetChanged")
    fun updateCategories(categoryMap: Map<NewsTopCategory, ArrayList<NewsCategory>>) {
        // Top categories are ordered by descending orderNum; equal orderNums are told apart by
        // categoryTopId, so each top category keeps its own list.
        val treeMap =
            TreeMap<NewsTopCategory, ArrayList<NewsCategory>>(TopCategoryOrderComparator())
        // Keys that are equal on both orderNum and categoryTopId count as one key, and the value
        // put last wins.
        treeMap.putAll(categoryMap)


        this.categoryMap = treeMap
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // One row per group, capped at two: 0 groups give 0 rows, 1 group gives 1 row, and 3
        // groups give 2 rows.
        return if (categoryMap.size > 1) 2 else categoryMap.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 0) {
            if (holder is CheckedViewHolder) {
                val firstIterator = categoryMap.entries.iterator()
                if (firstIterator.hasNext()) {
                    val next = firstIterator.next()
                    val value = next.value
                    val hasMultipleEntries = categoryMap.size > 1
                    holder.binding.checkedList.layoutManager = FlexboxLayoutManager(context)
                    if (hasMultipleEntries) {
                        // The unchecked header shows only when a second row exists.
                        holder.binding.uncheckInterest.visibility = View.VISIBLE
                    } else {
                        holder.binding.uncheckInterest.visibility = View.GONE
                    }
                    holder.binding.checkedList.adapter =
                        CategoryAdapter2(
                            value,
                            context,
                            { category: NewsCategory ->
                                category.isCheck = false
                                // isCheck is set on the shared category object before the callback
                                // runs. This adapter regroups its rows only when updateCategories
                                // runs again.
                                onCategoryClick.invoke(category, false)
                            }
                        )
                    NewsViewUtils.setDebouncedClickListener(
                        holder.binding.getRoot(),
                        EmptyViewAction.Companion.EMPTY
                    )
                }
            }
        } else if (holder is UncheckedViewHolder) {
            val entryIterator = categoryMap.entries.iterator()
            var isFirst = true
            val allCategories = ArrayList<NewsCategory>()
            // Every group after the first one lands in the unchecked list
            while (entryIterator.hasNext()) {
                val next2 = entryIterator.next()
                if (!isFirst) {
                    allCategories.addAll(next2.value)
                }
                isFirst = false
            }
            holder.binding.second.layoutManager = FlexboxLayoutManager(
                context
            )
            // Example: with groups ranked 5, 3 and 1, the lists of groups 3 and 1 land here,
            // merged and re-sorted by category orderNum with the highest first.
            val categories = allCategories.sortedWith(
                CategoryOrderComparator()
            )
            holder.binding.second.adapter =
                CategoryAdapter2(categories, context, { category: NewsCategory ->
                    category.isCheck = true
                    onCategoryClick.invoke(category, true)
                })
            NewsViewUtils.setDebouncedClickListener(
                holder.binding.getRoot(),
                EmptyViewAction.Companion.EMPTY
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType 0 (position 0) gives the checked row; any other value gives the unchecked row.
        if (viewType == 0) {
            return CheckedViewHolder(
                ItemPreferenceChekedBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
        return UncheckedViewHolder(
            ItemPreferenceUncheckedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    inner class CheckedViewHolder(val binding: ItemPreferenceChekedBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    inner class UncheckedViewHolder(val binding: ItemPreferenceUncheckedBinding) :
        RecyclerView.ViewHolder(binding.getRoot())

    class TopCategoryOrderComparator : Comparator<NewsTopCategory> {
        override fun compare(left: NewsTopCategory, right: NewsTopCategory): Int {
            // Sorts descending on orderNum, and on a tie descending on categoryTopId. Example:
            // (orderNum 2, id 9) comes before (orderNum 2, id 7).
            return compareValuesBy(right, left, { it.orderNum }, { it.categoryTopId })
        }
    }
}
