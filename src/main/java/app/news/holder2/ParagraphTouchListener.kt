package app.news.holder2

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Touch listener of a paragraph row (the plain and first paragraphs). It never consumes the
 * event, so the row's text selection and clicks still run.
 */
class ParagraphTouchListener(holder: RecyclerView.ViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
