/*
 * Sets the given drawable on the image view, clearing it when null; call it on the main thread, as
 * CoverClearTask does.
 */
package app.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView

class CoverDrawableSetTask(private val imageView: ImageView, private val drawable: Drawable?) {
    fun run() {
        imageView.setImageDrawable(drawable)
    }
}
