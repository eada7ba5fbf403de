/*
 * Reports each list position the first time its item is at least 30% visible vertically in a
 * RecyclerView. checkExposure works out the first and last visible positions from the layout
 * manager and hands each item view to checkItemExposure. That method records the position in
 * exposedPositions and notifies listener. recyclerView must be set, through bind or directly,
 * before checks do anything. exposedPositions persists across checks, so a position is reported
 * once until the list is cleared.
 */
package app.utils

import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.util.ArrayList
import java.util.HashMap

class ExposureTracker {

    /**
     * Positions already reported; contains is a linear scan, so its cost grows with the count.
     */
    val exposedPositions = ArrayList<Int>()
    private val visibleRect = HashMap<Int, Rect>()
    /**
     * When false, items are still measured but nothing is recorded or reported.
     */
    var enabled: Boolean = true
    var recyclerView: RecyclerView? = null
    var listener: OnExposeListener? = null

    interface OnExposeListener {
        fun onExpose(position: Int)
    }

    /**
     * Tracks the given list: exposure is checked after every scroll.
     */
    fun bind(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // Each call adds another listener, so binding the same list twice doubles the checks.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkExposure()
            }
        })
    }

    fun checkExposure() {
        val rv = recyclerView ?: return
        // A hidden list, one with a hidden ancestor, or one entirely off screen counts nothing.
        if (rv.visibility != View.VISIBLE || !rv.isShown) {
            return
        }
        val rect = Rect()
        val visible = rv.getGlobalVisibleRect(rect)
        if (visible) {
            try {
                // For any other layout manager the range stays 0..0 and orientation stays -1, so
                // that single check never counts as exposed.
                var exposureHelper = IntArray(2)
                var orientation = -1
                val manager = rv.layoutManager
                if (manager is LinearLayoutManager) {
                    exposureHelper =
                        intArrayOf(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
                    orientation = manager.orientation
                } else if (manager is GridLayoutManager) {
                    exposureHelper =
                        intArrayOf(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition())
                    orientation = manager.orientation
                } else if (manager is StaggeredGridLayoutManager) {
                    exposureHelper = findFirstAndLastVisible(manager)
                    orientation = manager.orientation
                }
                if (exposureHelper.size < 2) {
                    Log.e("", "exposureHelper range.length < 2")
                    return
                }
                val start = exposureHelper[0]
                val end = exposureHelper[1]
                // Any exception in this loop, such as from a missing layout manager, is printed
                // and ends this check.
                for (i in start..end) {
                    checkItemExposure(manager!!.findViewByPosition(i), i, orientation)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                e.message
            }
        }
    }

    fun checkItemExposure(itemView: View?, position: Int, direction: Int) {
        if (itemView == null) {
            return
        }
        if (itemView.visibility != View.VISIBLE || !itemView.isShown) {
            return
        }
        val rectTmp = Rect()
        if (!itemView.getGlobalVisibleRect(rectTmp)) {
            return
        }
        val itemGlobalVisibleRect = Rect()
        val itemHasVisibleRect =
            itemView.getGlobalVisibleRect(itemGlobalVisibleRect)
        var isItemExposed: Boolean
        // only vertical lists count an item as exposed
        isItemExposed = false
        if (direction == RecyclerView.VERTICAL) {
            // Example: an item measured 200 px tall is exposed once 60 px or more is on screen; 59
            // px is not.
            isItemExposed =
                itemGlobalVisibleRect.height() >= itemView.measuredHeight * .3f  // 30%
        }
        if (!enabled) {
            return
        }
        // The position is added before notifying, so a listener that triggers another check cannot
        // report it twice.
        if (itemHasVisibleRect && isItemExposed && !exposedPositions.contains(position)) {
            exposedPositions.add(position)
            listener?.onExpose(position)
            val visibility = itemView.visibility
            val itemShown = itemView.isShown
            itemView.getGlobalVisibleRect(Rect())
        }
    }

    /**
     * Takes the smallest first and largest last position across all spans; for example, firsts [4,
     * 3] and lasts [9, 10] give [3, 10].
     */
    fun findFirstAndLastVisible(manager: StaggeredGridLayoutManager): IntArray {
        val spanCount = manager.spanCount
        val firstPositions = IntArray(spanCount)
        val lastPositions = IntArray(spanCount)
        manager.findFirstVisibleItemPositions(firstPositions)
        manager.findLastVisibleItemPositions(lastPositions)
        var first = firstPositions[0]
        var last = lastPositions[0]
        for (i in 1 until spanCount) {
            if (first > firstPositions[i]) {
                first = firstPositions[i]
            }
        }
        for (i in 1 until spanCount) {
            if (last < lastPositions[i]) {
                last = lastPositions[i]
            }
        }
        return intArrayOf(first, last)
    }
}
