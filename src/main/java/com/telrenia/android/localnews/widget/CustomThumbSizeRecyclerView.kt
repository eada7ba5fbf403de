package com.telrenia.android.localnews.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import kotlin.math.roundToInt

/**
 * Replaces the scrollbar math so the thumb keeps a fixed thumbLength size. A value of -1 in
 * viewportLength or contentLength means it has not been measured yet.
 */
class CustomThumbSizeRecyclerView : RecyclerView {
    var offset = 0
    private var viewportLength: Int = -1
    private var contentLength: Int = -1
    var thumbLength = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val attributeArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomThumbSizeRecyclerView)
        thumbLength =
            attributeArray.getDimension(0, 64f).toInt()
        attributeArray.recycle()
    }

    private fun getTrackLength() {
        if (viewportLength == -1) {
            // vertical is the default for RecyclerView
            viewportLength = measuredHeight
        }
    }

    private fun getWidths() {
        if (contentLength == -1) {
            //there is a restriction on determining width before you know the height, so
            //set the horizontal spec to maximum, the vertical spec to current vertical height
            //since it's measured now, then find the width

            //first hold the height the same
            viewportLength = measuredWidth
            val startViewportLength: Int = viewportLength
            // Measures with an unbounded width while the current height is held exactly, so
            // measuredWidth becomes the full content width.
            measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(
                    measuredHeight,
                    View.MeasureSpec.EXACTLY
                ))
            // This is cached once, and later calls skip remeasuring while contentLength is not -1.
            contentLength = measuredWidth

            //now change the width back. viewportLength should be the same once we've finished as before measure was called
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    startViewportLength,
                    View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(
                    measuredHeight,
                    View.MeasureSpec.EXACTLY
                )
            )
        }
    }

    override fun computeHorizontalScrollOffset(): Int {
        getWidths()
        val scrollOffset = super.computeHorizontalScrollOffset()
        return scaleScrollOffset(scrollOffset)
    }

    override fun computeHorizontalScrollRange(): Int {
        // The range equals the viewport and the extent equals thumbLength, so the drawn thumb is
        // thumbLength long whatever the content size.
        if (viewportLength == -1) viewportLength = measuredWidth
        return viewportLength
    }

    override fun computeVerticalScrollOffset(): Int {
        getHeights()

        // dirty way to detect what's the current vertical scroll offset
        super.computeVerticalScrollOffset()
        // The offset comes from the deltas summed in onScrolled, not from the super call, whose result is
        // discarded.
        val scrollOffset = offset
        return scaleScrollOffset(scrollOffset)
    }

    override fun computeVerticalScrollRange(): Int {
        if (viewportLength == -1) viewportLength = measuredHeight
        return viewportLength
    }

    fun getHeights() {
        if (contentLength == -1) {
            //there is a restriction on determining height before you know the width, so
            //set the vertical spec to maximum, the horizontal spec to current horizontal width
            //since it's measured now, then find the height

            //first hold the width the same
            viewportLength = measuredHeight
            val startViewportLength: Int = viewportLength
            // Height is capped only by a large AT_MOST bound, so measuredHeight becomes the full
            // content height while the width stays fixed.
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    measuredWidth,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    Int.MAX_VALUE shr 7,
                    View.MeasureSpec.AT_MOST
                )
            )
            contentLength = measuredHeight
            if (contentLength != 0) {
                // Shows the scrollbar only when the content is taller than the current height. A
                // zero content height leaves the setting unchanged.
                isVerticalScrollBarEnabled = contentLength > height
                height
            }

            //now change the height back to wrap content. viewportLength should be the same once we've finished as before measure was called
            measure(
                View.MeasureSpec.makeMeasureSpec(
                    measuredWidth,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(
                    startViewportLength,
                    View.MeasureSpec.AT_MOST
                )
            )
            // The measure calls above ran outside a layout pass, so a new layout is requested.
            requestLayout()
        }
    }

    /**
     * Maps a raw offset into 0..(viewportLength - thumbLength), the thumb's travel. For viewport
     * 1000, thumb 64 and content 3000, maxRange is 2000, and offset 500 gives 936 / 4 = 234.
     */
    fun scaleScrollOffset(scrollOffset: Int): Int {
        val maxRange = contentLength - viewportLength
        val remainingPositionsToScroll = maxRange - scrollOffset

        return when { // this eliminates the divide by 0 error
            // This is true only when scrollOffset is 0, which keeps the division below from
            // dividing by zero.
            maxRange == remainingPositionsToScroll -> {
                0
            }
            remainingPositionsToScroll > 0 -> {
                ((viewportLength - thumbLength) / (maxRange / scrollOffset.toFloat())).roundToInt()
            }
            else -> {
                // At or past the end, the thumb sits at its last position.
                viewportLength - thumbLength
            }
        }
    }

    override fun onScrolled(dx: Int, delta: Int) {
        // Deltas accumulate with no bounds.
        this.offset = this.offset + delta
    }

    public override fun computeHorizontalScrollExtent(): Int {
        return thumbLength
    }

    public override fun computeVerticalScrollExtent(): Int {
        return thumbLength
    }
}
