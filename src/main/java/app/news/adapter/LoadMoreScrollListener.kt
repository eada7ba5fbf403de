/*
 * Scroll listener that asks for the next page when the user nears the end of the list, and posts a
 * RefreshResetEvent once per downward gesture. onScrolled drives both. The loading flag blocks
 * repeat requests until the item count grows past maxItemCount, and onScrollStateChanged re-arms
 * the event once scrolling is idle. Call reset() whenever the list is reloaded.
 */
package app.news.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import eventbus.EventBus
import eventbus.EventBusHolder

open class LoadMoreScrollListener(
    name: String?,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    private val threshold = 10
    private var loading = true
    private var maxItemCount = 0
    var resetSent = false
    var totalDy = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        totalDy += dy
        val layoutManager = recyclerView.layoutManager
        if (dy > 0 && !resetSent) {
            (EventBusHolder.get() as EventBus?)?.post(RefreshResetEvent::class.java.name, RefreshResetEvent())
            resetSent = true
        }
        if (layoutManager is LinearLayoutManager) {
            val chileCount = recyclerView.childCount
            val currentCount = layoutManager.getItemCount()
            val lastVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
            // A count above the last recorded one means the previous page arrived, so another load
            // is allowed.
            if (loading && currentCount > maxItemCount) {
                loading = false
                maxItemCount = currentCount
            }
            if (currentCount == 0 && chileCount == 0) {
                maxItemCount = 0
                return
            }
            // For example, with 40 items, first visible position 25 and 6 children, 40 - 25 = 15
            // is below 16, so the next page is requested.
            if (!loading && currentCount - lastVisibleItemPosition < chileCount + threshold) {
                onLoadMore()
                loading = true
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            resetSent = false
        }
    }

    fun reset() {
        maxItemCount = 0
        loading = false
        resetSent = false
        totalDy = 0
    }
}
