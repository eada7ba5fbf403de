package scrollbar

import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar

/**
 * Moves the scroll bar thumb whenever the list scrolls.
 */
class ScrollBarScrollListener(private val bar: StandaloneScrollBar) : ScrollChangeListener {
    override fun onScrollChanged() {
        bar.scrollTo(bar.scrollableView.scrollOffset())
    }
}
