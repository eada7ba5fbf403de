package app.share2

import android.graphics.drawable.Drawable
import com.applovin.exoplayer2.h.d0
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlin.jvm.internal.Lambda

/**
 * Lambda: (drawable: android.graphics.drawable.Drawable) -> Unit
 * The runnable param of post(...) carries the specific (news, callback, activity, drawable).
 */
class PostNewsDrawableLambda(
    private val activity: ShareAppActivity,
    private val callback: (Drawable?) -> Unit,
    private val news: News?,
) : Lambda<Unit>(1), (Drawable?) -> Unit {
    /**
     * Works like PostDrawableLambda, except the posted runnable also carries the news item, which
     * may be null, alongside the drawable and callback.
     */
    override fun invoke(p1: Drawable?) {
        ShareAppActivity.getMainHandler(activity).post(d0(p1, callback, activity, news, 1))
    }
}
