package scrollbar

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar

/**
 * Shows the scroll bar while the user touches the list; the touch itself goes on to the list.
 */
class ScrollBarTouchListener(private val bar: StandaloneScrollBar) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            bar.show()
        }
        return false
    }
}
