package scrollbar

import android.graphics.Canvas

/**
 * Extra drawing on top of a scroll view's content.
 */
fun interface CanvasDecoration {
    fun draw(canvas: Canvas)
}
