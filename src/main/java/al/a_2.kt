package al

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for a list of groups, each followed by its children while it is expanded. Groups start
 * expanded; a tap on a group row collapses or expands it.
 */
abstract class a_2<VH : a_2.c_2> : RecyclerView.Adapter<VH>() {

    open class c_2(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val collapsedGroups = HashSet<Int>()

    /** Number of groups. */
    abstract fun f(): Int

    /** Number of children of the group. */
    abstract fun d(groupIndex: Int): Int

    /** Creates a child holder. */
    abstract fun l(parent: ViewGroup): VH

    /** Creates a group holder. */
    abstract fun m(parent: ViewGroup): VH

    abstract fun j(holder: VH, groupIndex: Int, childIndex: Int, payloads: List<Any?>)

    abstract fun k(holder: VH, groupIndex: Int, payloads: List<Any?>)

    /** Shows the group's expanded or collapsed state. */
    abstract fun n(holder: VH, expand: Boolean)

    private fun shownChildren(groupIndex: Int) = if (groupIndex in collapsedGroups) 0 else d(groupIndex)

    /** Returns (group, child) for a position; child is -1 for the group row itself. */
    private fun locate(position: Int): Pair<Int, Int> {
        var start = 0
        for (group in 0 until f()) {
            if (position == start) return Pair(group, -1)
            val end = start + shownChildren(group)
            if (position <= end) return Pair(group, position - start - 1)
            start = end + 1
        }
        return Pair(-1, -1)
    }

    fun isCategoryOpen(groupIndex: Int): Boolean = groupIndex !in collapsedGroups

    fun setGroupExpanded(groupIndex: Int, expanded: Boolean) {
        if (expanded) collapsedGroups.remove(groupIndex) else collapsedGroups.add(groupIndex)
    }

    /** The adapter position of a child row, or null while its group is collapsed or the child is missing. */
    fun getChildPosition(groupIndex: Int, childIndex: Int): Int? {
        if (groupIndex !in 0 until f() || groupIndex in collapsedGroups || childIndex !in 0 until d(groupIndex)) {
            return null
        }
        var start = 0
        for (group in 0 until groupIndex) {
            start += 1 + shownChildren(group)
        }
        return start + 1 + childIndex
    }

    override fun getItemCount(): Int {
        var count = 0
        for (group in 0 until f()) {
            count += 1 + shownChildren(group)
        }
        return count
    }

    override fun getItemViewType(position: Int): Int = if (locate(position).second < 0) TYPE_GROUP else TYPE_CHILD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        if (viewType != TYPE_GROUP) return l(parent)
        val holder = m(parent)
        holder.itemView.setOnClickListener {
            val group = holder.bindingAdapterPosition.let { if (it == RecyclerView.NO_POSITION) -1 else locate(it).first }
            if (group >= 0) {
                val expand = group in collapsedGroups
                if (expand) collapsedGroups.remove(group) else collapsedGroups.add(group)
                n(holder, expand)
                notifyDataSetChanged()
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindViewHolder(holder, position, ArrayList())
    }

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val (group, child) = locate(position)
        if (group < 0) return
        if (child < 0) {
            k(holder, group, payloads)
            n(holder, group !in collapsedGroups)
        } else {
            j(holder, group, child, payloads)
        }
    }

    companion object {
        const val TYPE_GROUP = 1
        const val TYPE_CHILD = 2
    }
}
