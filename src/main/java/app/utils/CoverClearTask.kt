/*
 * Switches to the main thread and there applies the given drawable, possibly null, to the image
 * view through CoverDrawableSetTask.
 */
package app.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoverClearTask(private val imageView: ImageView, private val drawable: Drawable?) {
    suspend fun run() {
        withContext(Dispatchers.Main) { CoverDrawableSetTask(imageView, drawable).run() }
    }
}
