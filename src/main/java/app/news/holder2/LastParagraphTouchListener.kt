package app.news.holder2

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of the last paragraph row. It never consumes the event, so the row's like,
 * share and source clicks still run.
 */
class LastParagraphTouchListener(holder: NewsContentViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
