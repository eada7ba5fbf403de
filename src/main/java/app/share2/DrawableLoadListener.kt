package app.share2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import w4.h_2

/**
 * A failed load calls onComplete with null, so callers handle both outcomes in one callback.
 */
class DrawableLoadListener(val onComplete: ((Drawable?) -> Unit)) : h_2<Drawable> {
    override fun b(e: GlideException?): Boolean {
        onComplete(null)
        return false
    }

    override fun d(
        resource: Drawable?,
    ): Boolean {
        onComplete(resource)
        return false
    }
}
