/*
 * Wraps a RecyclerView so a scroll bar reads its vertical offset, range and extent and attaches
 * its listeners here.
 */
package scrollview

import androidx.recyclerview.widget.RecyclerView
import scrollbar.ScrollChangeListener

/**
 * The vertical scroll state of a RecyclerView, as a scroll bar reads it.
 */
class RecyclerViewScrollable(private val recyclerView: RecyclerView) {

    fun scrollOffset(): Int = recyclerView.computeVerticalScrollOffset()

    fun scrollRange(): Int = recyclerView.computeVerticalScrollRange()

    fun scrollExtent(): Int = recyclerView.computeVerticalScrollExtent()

    fun addScrollListener(listener: ScrollChangeListener) {
        // Each call adds a new wrapper, so adding one listener twice calls it twice per scroll; a
        // horizontal scroll also calls it.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listener.onScrollChanged()
            }
        })
    }

    fun addTouchListener(listener: RecyclerView.OnItemTouchListener) {
        recyclerView.addOnItemTouchListener(listener)
    }
}
