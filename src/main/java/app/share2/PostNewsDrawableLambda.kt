package app.share2

import android.graphics.drawable.Drawable
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

/**
 * Lambda: (drawable: android.graphics.drawable.Drawable) -> Unit
 * Posts the callback with the drawable to the activity's main handler.
 */
class PostNewsDrawableLambda(
    private val activity: ShareAppActivity,
    private val callback: (Drawable?) -> Unit,
    private val news: News?,
) : Lambda<Unit>(1), (Drawable?) -> Unit {
    /**
     * Works like PostDrawableLambda; the news item, which may be null, is kept alongside.
     */
    override fun invoke(p1: Drawable?) {
        ShareAppActivity.getMainHandler(activity).post { callback(p1) }
    }
}
