package app.share2

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

/**
 * Lambda implementation: (drawable: Drawable?) -> Unit
 * Hands the drawable to the callback on the activity's handler.
 */
class PostDrawableLambda(
    private val activity: ShareAppActivity,
    private val callback: (Drawable?) -> Unit
) : Lambda<Unit>(1), (Drawable?) -> Unit {
    /**
     * Reposts the call through the activity's main handler, so the callback runs on that handler's
     * thread wherever the drawable arrived.
     */
    override fun invoke(drawable: Drawable?) {
        val callbackListener = callback
        ShareAppActivity.getMainHandler(activity).post { callbackListener(drawable) }
    }
}
