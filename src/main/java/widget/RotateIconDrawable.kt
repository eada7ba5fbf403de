package widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/**
 * Draws the wrapped icon turned by angle degrees around its centre; the tab refresh spinner sets
 * angle from its animator and calls invalidateSelf.
 */
class RotateIconDrawable(resources: Resources, icon: Drawable?) :
    LayerDrawable(arrayOf(icon ?: android.graphics.drawable.ColorDrawable(0))) {
    var angle = 0f

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val save = canvas.save()
        canvas.rotate(angle, bounds.exactCenterX(), bounds.exactCenterY())
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
