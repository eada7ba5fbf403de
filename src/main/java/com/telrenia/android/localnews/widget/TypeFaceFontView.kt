/*
 * Draws a horizontal stepped slider: a rounded track with an icon at each end and tick dots
 * between them, plus a filled selection and a round thumb. Touches and drags are mapped to a
 * whole-number position. Colors and sizes come from styled attributes in init. The track geometry,
 * icons, step spacing and count are assigned later through the public delegated properties, and
 * onDraw and onTouchEvent do nothing until those are set. A touch picks a position, updateThumb
 * turns it into selection and thumb coordinates, the listener is told, and a redraw is posted.
 */
package com.telrenia.android.localnews.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.menu.IntPositionListener
import com.telrenia.android.localnews.en.R.styleable as ViewStyleables
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.en.R
import kotlin.math.min

class TypeFaceFontView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Horizontal distance between adjacent positions. Position i sits at leftBounds.left + i *
     * stepWidth, and tick drawing, updateThumb and touch hit-testing all use that same formula.
     */
    private var stepWidth = 0f

    private var backgroundPaint: Paint? = null
    private var tickPaint: Paint? = null
    private var thumbPaint: Paint? = null
    private var innerThumbPaint: Paint? = null
    private var selectionPaint: Paint? = null

    private var backgroundRect: RectF? = null
    private var leftBounds: RectF? = null
    private var leftBitmap: Bitmap? = null
    private var rightBounds: RectF? = null
    private var rightBitmap: Bitmap? = null

    var viewWidth = NewsViewUtils.dpToPx(200)
    var viewHeight = NewsViewUtils.dpToPx(48)
    /**
     * Both start at half the default height (24dp for a 48dp height) and are not recomputed in
     * onMeasure. They change only through thumbX and thumbY.
     */
    private var cornerRadius = viewHeight / 2
    private var centerY = viewHeight / 2

    /**
     * RectF() starts at all zeros, and only right and bottom are ever set in this class, so the
     * selection fill always starts at the view's top-left corner.
     */
    private var selectionRect = RectF()
    private var bitmapPaint: Paint = Paint()
    var thumbCenter = PointF()

    var listener: IntPositionListener? = null

    /**
     * Number of selectable positions, 0 through itemCount - 1. The first and last positions sit at
     * the icons, and each one between them gets a tick dot.
     */
    internal var itemCount = 4
    private var tickSize = NewsViewUtils.dpToPx(8)
    private var thumbSize = NewsViewUtils.dpToPx(40)
    private var labelSize: Float = NewsViewUtils.dpToPx(14)
    private var labelGap: Float = NewsViewUtils.dpToPx(20)
    private var thumbColor = 0
    private var pressedThumbColor = 0
    private var innerThumbColor = 0
    private var pressedInnerThumbColor = 0

    /**
     * Built on the first complete draw at the view's current width and height, then reused;
     * nothing in this class clears it.
     */
    private var cacheBitmap: Bitmap? = null

    // The names the font dialog uses when it sets up the geometry after the first layout
    var bgRect by this::backgroundRect
    /**
     * Each delegate reads and writes the named private field directly, so assigning gearCount
     * changes itemCount and assigning thumbX changes cornerRadius.
     */
    var reduceRect by this::leftBounds
    var reduceIcon by this::leftBitmap
    var enlargeRect by this::rightBounds
    var enlargeIcon by this::rightBitmap
    var gearSpacing by this::stepWidth
    var gearCount by this::itemCount
    var thumbX by this::cornerRadius
    var thumbY by this::centerY
    /**
     * These getters return labelSize and labelGap, which are read from styled attributes in init.
     */
    val reduceIconSize get() = labelSize
    val enlargeIconSize get() = labelGap

    init {
        // With a null context no paints are created, so onDraw returns at its first paint check.
        if (context != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs, ViewStyleables.TypeFaceFontView, 0, 0
            )
            // Attributes are read by index from the styleable array, and the finally block
            // recycles the TypedArray even if a read throws.
            try {
                thumbSize = typedArray.getDimension(11, NewsViewUtils.dpToPx(40))
                val shadowColor = typedArray.getColor(10, 0x1A000000)
                thumbColor = typedArray.getColor(6, ContextCompat.getColor(context, R.color.white))
                innerThumbColor = typedArray.getColor(9, ContextCompat.getColor(context, R.color.c5))
                pressedThumbColor = typedArray.getColor(7, ContextCompat.getColor(context, R.color.c5))
                pressedInnerThumbColor =
                    typedArray.getColor(8, ContextCompat.getColor(context, R.color.white))
                tickSize = typedArray.getDimension(2, NewsViewUtils.dpToPx(8))
                val tickColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.c2))
                val backgroundColor = typedArray.getColor(0, ContextCompat.getColor(context, R.color.c2))
                val selectionColor = typedArray.getColor(4, ContextCompat.getColor(context, R.color.c3))
                labelSize = typedArray.getDimension(5, NewsViewUtils.dpToPx(14))
                labelGap = typedArray.getDimension(3, NewsViewUtils.dpToPx(20))
                backgroundPaint = Paint().apply {
                    color = backgroundColor
                    alpha = 5
                    isAntiAlias = true
                }
                selectionPaint = Paint().apply {
                    color = selectionColor
                    isAntiAlias = true
                }
                tickPaint = Paint().apply {
                    color = tickColor
                    alpha = 20
                    isAntiAlias = true
                }
                thumbPaint = Paint().apply {
                    color = thumbColor
                    isAntiAlias = true
                    setShadowLayer(NewsViewUtils.dpToPx(4), 0f, NewsViewUtils.dpToPx(2), shadowColor)
                }
                innerThumbPaint = Paint().apply {
                    color = innerThumbColor
                    isAntiAlias = true
                }
                bitmapPaint.apply {
                    isFilterBitmap = true
                    isAntiAlias = true
                }
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * Converts a position into selection and thumb coordinates without redrawing, so callers must
     * invalidate. Middle positions need leftBounds set and the last position needs backgroundRect
     * set, or the !! throws. Example: with leftBounds.left 0, stepWidth 50 and cornerRadius 24,
     * pos 2 gives a selection right edge of 124 and a thumb x of 100, over the second tick.
     */
    fun updateThumb(pos: Int) {
        selectionRect.bottom = viewHeight.toFloat()
        when {
            // Position 0 collapses the selection to zero width and puts the thumb at x = centerY.
            pos == 0 -> {
                selectionRect.right = 0f
                thumbCenter.x = centerY
                thumbCenter.y = centerY
            }
            // The last position fills the selection to the track's right edge and keeps the thumb
            // one corner radius inside it.
            pos == itemCount - 1 -> {
                selectionRect.right = backgroundRect!!.right
                thumbCenter.x = selectionRect.right - cornerRadius
                thumbCenter.y = centerY
            }
            else -> {
                selectionRect.right = leftBounds!!.left + pos * stepWidth + cornerRadius
                thumbCenter.x = selectionRect.right - cornerRadius
                thumbCenter.y = centerY
            }
        }
    }

    /**
     * Draws nothing until the canvas, the background and tick paints, and all track geometry and
     * icons are present.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas == null) return
        if (backgroundPaint == null) return
        if (tickPaint == null) return
        if (backgroundRect == null) return
        if (leftBitmap == null) return
        if (leftBounds == null) return
        if (rightBitmap == null) return
        if (rightBounds == null) return

        // The cache holds only the parts that don't depend on the position: the track, both icons
        // and the tick dots.
        if (cacheBitmap == null) {
            val bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888,
            )
            cacheBitmap = bitmap

            Canvas(bitmap).apply {
                drawRoundRect(
                    backgroundRect!!, cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint!!
                )
                drawBitmap(leftBitmap!!, null, leftBounds!!, bitmapPaint)
                drawBitmap(rightBitmap!!, null, rightBounds!!, bitmapPaint)
                // draw dots
                for (i in 1 until itemCount - 1) {
                    // Ticks are drawn only for positions 1 through itemCount - 2. With itemCount 4
                    // that gives two dots, at left + stepWidth and left + 2 * stepWidth.
                    val x = leftBounds!!.left + i * stepWidth
                    drawCircle(x, centerY, tickSize / 2, tickPaint!!)
                }
            }

            canvas.drawBitmap(bitmap, 0f, 0f, null)

        } else {
            canvas.drawBitmap(cacheBitmap!!, 0f, 0f, null)
        }

        // draw seekbar
        canvas.drawRoundRect(
            selectionRect, cornerRadius.toFloat(), cornerRadius.toFloat(), selectionPaint!!
        )
        // The thumb is drawn at centerY whatever thumbCenter.y holds. The inner dot uses tickSize,
        // so it matches the tick it covers.
        canvas.drawCircle(thumbCenter.x, centerY, thumbSize / 2, thumbPaint!!)
        canvas.drawCircle(thumbCenter.x, centerY, tickSize / 2, innerThumbPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        viewWidth = when (widthMode) {
            // For AT_MOST, size = min(contentSize, specSize)
            MeasureSpec.AT_MOST -> min(NewsViewUtils.dpToPx(200), widthSize.toFloat())
            // For EXACTLY, size = specSize
            MeasureSpec.EXACTLY -> widthSize.toFloat()
            // For UNSPECIFIED, size = contentSize
            else -> NewsViewUtils.dpToPx(200)
        }
        // Height follows the same three-mode rule as width, with a 48dp default.
        viewHeight = when (heightMode) {
            MeasureSpec.AT_MOST -> min(NewsViewUtils.dpToPx(48), heightSize.toFloat())
            MeasureSpec.EXACTLY -> heightSize.toFloat()
            else -> NewsViewUtils.dpToPx(48)
        }
        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    /**
     * Every event, including up and cancel, picks the position again and calls the listener, so
     * the listener can receive the same position many times during one drag.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        if (leftBounds != null) {
            // Hit bands start half a height right of the left icon's edge, and each later band of
            // stepWidth advances one position. Example: with left 0, centerY 24, stepWidth 50 and
            // itemCount 4, x ≤ 24 gives 0, (24,74] gives 1, (74,124] gives 2, (124,174] gives 3,
            // and anything beyond 174 also ends at 3.
            val leftBound = leftBounds!!.left + centerY
            var selectedPos = 0
            if (event.x <= leftBound) {
                selectedPos = 0
            } else {
                for (i in 0 until itemCount) {
                    val start = i * stepWidth + leftBound
                    val end = (i + 1) * stepWidth + leftBound
                    if (i + 1 < itemCount && event.x > start && event.x <= end) {
                        selectedPos = i + 1
                        break
                    }
                }
                // If no band matched, x lies past the last band checked, so the last position is
                // taken.
                if (selectedPos == 0) {
                    selectedPos = itemCount - 1
                }
            }

            updateThumb(selectedPos)
            listener?.onPositionChanged(selectedPos)

            // DOWN and MOVE show the pressed colors; any other action restores the normal ones.
            when (event.action) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    thumbPaint?.color = pressedThumbColor
                    innerThumbPaint?.color = pressedInnerThumbColor
                }
                else -> {
                    thumbPaint?.color = thumbColor
                    innerThumbPaint?.color = innerThumbColor
                }
            }
            postInvalidate()
            return true
        }
        // Returning false until leftBounds is set means the view does not take the gesture.
        return false
    }
}
