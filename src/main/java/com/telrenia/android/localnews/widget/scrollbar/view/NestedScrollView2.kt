/*
 * Draws each CanvasDecoration in its set on top of the scroll view's own drawing, and tells each
 * ScrollChangeListener in its set after every scroll change.
 */
package com.telrenia.android.localnews.widget.scrollbar.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import scrollbar.CanvasDecoration
import scrollbar.ScrollChangeListener

internal class NestedScrollView2 :
    NestedScrollView {

    /**
     * Linked sets keep insertion order for drawing and notifying, and hold each object at most
     * once.
     */
    private val decorations = linkedSetOf<CanvasDecoration>()
    private val scrollListeners = linkedSetOf<ScrollChangeListener>()

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    )

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Runs after super.onDraw, so decorations paint over the content.
        decorations.forEach {
            it.draw(canvas)
        }
    }

    public override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListeners.forEach {
            it.onScrollChanged()
        }
    }
}
