/*
 * Card that follows a finger drag by re-laying itself out, and reports each finished gesture
 * through one callback. Once movement passes the slop, a drag locks its axis. An upward vertical
 * drag moves the card up with direction 0, and a sideways drag moves it with direction 1 for left
 * or 2 for right. On release the callback gets whether the card was swiped and the last direction,
 * and the flags are then cleared for the next gesture.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import kotlin.math.abs

class CustomCardView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {
    private var touchStartX = 0f
    private var touchStartY = 0f
    private var isDragging = false
    var isSwiped = false
    var swipeDirection = 0
    private var onTouchCall: ((Boolean, Int) -> Unit)? = null
    var isHorizontal = true
    /**
     * Slop in pixels, compared directly with differences of event coordinates.
     */
    private val touchSlop = 10
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = x
                touchStartY = y
                isSwiped = false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - touchStartX
                val deltaY = y - touchStartY

                // The first move past 10px only fixes the axis and moves nothing. isHorizontal is
                // set true when the vertical offset is the larger one, so a move of (4, 12) gives
                // true and the next branch handles it as a vertical drag.
                if (!isDragging && (abs(deltaY) > touchSlop || abs(deltaX) > touchSlop)) {
                    // 检测是否为滑动操作
                    isHorizontal = abs(deltaY) > abs(deltaX)
                    isDragging = true
                } else if (isDragging) {
                    if (isHorizontal) {
                        if (deltaY < 0) {
                            // Vertical drag upwards
                            isSwiped = true
                            layout(left, (top + deltaY).toInt(), right, (bottom + deltaY).toInt())
                            swipeDirection = 0
                        } else {
                            // A downward vertical drag leaves the card in place and does not count
                            // as a swipe.
                            isSwiped = false
                        }
                    } else {
                        isSwiped = true
                        // A rightward offset gives 2, and zero or leftward gives 1, so deltaX =
                        // -15 gives 1.
                        swipeDirection = if (deltaX > 0) 2 else 1
                        layout((left + deltaX).toInt(), top, (right + deltaX).toInt(), bottom)
                    }
                } else {
                    isSwiped = false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // swipeDirection is not reset here, so after a gesture with no swipe it still
                // holds the previous value. A cancelled gesture is no tap: it reports only a swipe.
                onTouchCall?.run {
                    if (isSwiped || event.action == MotionEvent.ACTION_UP) {
                        invoke(isSwiped, swipeDirection)
                    }
                }
                // Reset touch variables for the next touch event
                isDragging = false
                isSwiped = false
            }
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    fun setOnTouchCall(call: (Boolean, Int) -> Unit) {
        onTouchCall = call
    }
}
