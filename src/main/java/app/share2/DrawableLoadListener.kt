/*
 * Turns a Glide drawable request into one callback that gets the drawable on success and null on
 * failure. Both methods return false, so Glide still hands the result to the request's target as
 * usual.
 */
package app.share2

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class DrawableLoadListener(val onComplete: ((Drawable?) -> Unit)) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        onComplete(null)
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        onComplete(resource)
        return false
    }
}
