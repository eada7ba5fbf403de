/*
 * Floating frame that the user drags inside its parent and that snaps to the nearer side edge on
 * release. Touches are tracked in raw screen coordinates, and the parent size read at DOWN bounds
 * every move. A release counts as a click only when no drag happened and the view already rests on
 * a side edge; onClickLister then runs if it has been set.
 */
package com.telrenia.android.localnews.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import kotlin.Function0 as ZeroArgFunction
import kotlin.math.sqrt

class DragFloatView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private var downX = 0
    private var downY = 0
    private var parentHeight: Int = 0
    private var parentWidth: Int = 0
    /**
     * Set on the first applied move once the parent size is known; a click is reported only while
     * it stays false.
     */
    private var isDragging: Boolean = false
    lateinit var onClickLister: ZeroArgFunction<Unit>
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Raw coordinates keep the deltas steady while the view itself moves.
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isPressed = true
                isDragging = false
                // Keeps the parent from taking over the gesture, for example to scroll, once it
                // has started here.
                parent.requestDisallowInterceptTouchEvent(true)
                downX = x
                downY = y
                if (parent != null) {
                    val parentView = parent as ViewGroup
                    parentHeight = parentView.height
                    parentWidth = parentView.width
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val wasDragging = isDragging
                isDragging = parentHeight > 0 && parentWidth != 0
                val deltaX = x - downX
                val deltaY = y - downY
                // Moves shorter than 10px are ignored without updating downX and downY, so small
                // steps add up until they pass 10px. (3, 4) gives 5 and is skipped, while (6, 8)
                // gives 10 and moves. The root is truncated, so (6, 7) gives 9.
                val distance = sqrt((deltaX * deltaX + deltaY * deltaY).toDouble()).toInt()

                if (distance < 10) {
                    // An ignored move restores the earlier flag, so jitter alone never counts as a
                    // drag.
                    isDragging = wasDragging
                    return true
                }

                var viewX = this.x + deltaX
                var viewY = this.y + deltaY

                // x is clamped to the range 0 through parentWidth - width; a 1080px parent and a
                // 200px view allow 0 to 880.
                if (viewX < 0) {
                    viewX = 0f
                } else if (viewX > parentWidth - width) {
                    viewX = (parentWidth - width).toFloat()
                }

                // The vertical bound is tested on the position after this move. viewY is replaced
                // only when that position is past an edge.
                if (viewY >= 0f && viewY + height <= parentHeight) {
                } else if (viewY < 0) {
                    viewY = 0f
                } else {
                    if (viewY + height > parentHeight) {
                        viewY = (parentHeight - height).toFloat()
                    }
                }
                this.x = viewX
                this.y = viewY
                // Moving the reference point makes each later delta relative to this move.
                downX = x
                downY = y
                this.x
                this.y
            }
            MotionEvent.ACTION_UP -> {
                // A tap on a view that is not at an edge is not a click and falls through to the
                // snap below.
                if (!isDragging && (this.x == 0f || this.x == (parentWidth - width).toFloat())) {
                    isPressed = false
                    if (::onClickLister.isInitialized) onClickLister.invoke()
                    return false
                }
                isPressed = false
                // The finger's raw x is compared with half the parent's width. At or past that
                // point the view slides right by the gap to the right edge; otherwise x animates
                // to 0. Both run for 500ms with deceleration.
                if (x >= parentWidth / 2) {
                    animate().setInterpolator(DecelerateInterpolator()).setDuration(500)
                        .xBy((parentWidth - width - this.x)).start()
                } else {
                    val toLeftAnim =
                        ObjectAnimator.ofFloat(this, "x", this.x, 0f)
                    toLeftAnim.interpolator = DecelerateInterpolator()
                    toLeftAnim.duration = 500
                    toLeftAnim.start()
                }
            }
        }
        return true
    }

}
