package com.telrenia.android.localnews.widget.scrollbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.utils.NewsViewUtils
import com.applovin.exoplayer2.dispatch.w0_2
import scrollview.RecyclerViewScrollable

/**
 * A scroll bar drawn beside a list rather than inside it. The thumb size follows the share of the
 * content on screen; the bar shows while the list moves and hides HIDE_DELAY ms after it stops.
 */
class StandaloneScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    companion object {
        const val HIDE_DELAY = 1500
    }

    lateinit var scrollableView: RecyclerViewScrollable
    var initialized = false

    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val thumbRect = RectF()
    private val minThumbHeight = NewsViewUtils.dpToPx(24)
    private var thumbHeight = 0f
    private var thumbTop = 0f
    private val hideTask = w0_2(this, 0)

    fun initialize() {
        initialized = true
        updateThumbWH(false)
    }

    /**
     * Recomputes the thumb height from the list's range and extent. With force the bar is also
     * redrawn when nothing changed.
     */
    fun updateThumbWH(force: Boolean) {
        if (!::scrollableView.isInitialized) return
        val range = scrollableView.scrollRange()
        val extent = scrollableView.scrollExtent()
        val newHeight = if (range <= 0) 0f else maxOf(minThumbHeight, height.toFloat() * extent / range)
        if (force || newHeight != thumbHeight) {
            thumbHeight = newHeight
            invalidate()
        }
    }

    /** Moves the thumb to match the list offset. */
    fun scrollTo(offset: Int) {
        if (!::scrollableView.isInitialized) return
        val scrollable = scrollableView.scrollRange() - scrollableView.scrollExtent()
        thumbTop = if (scrollable <= 0) 0f else (height - thumbHeight) * offset / scrollable
        show()
        invalidate()
    }

    fun show() {
        removeCallbacks(hideTask)
        animate().cancel()
        alpha = 1f
        postDelayed(hideTask, HIDE_DELAY.toLong())
    }

    fun hide() {
        animate().alpha(0f).setDuration(200).start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (thumbHeight <= 0f) return
        thumbRect.set(0f, thumbTop, width.toFloat(), thumbTop + thumbHeight)
        val radius = width / 2f
        canvas.drawRoundRect(thumbRect, radius, radius, thumbPaint)
    }
}
