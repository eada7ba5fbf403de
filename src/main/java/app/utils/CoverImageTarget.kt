/*
 * Receives the Glide bitmap for a news detail cover and reports the load outcome through
 * NewsViewUtils, using the start time it was built with. Success and clearing both hand the view
 * work to a coroutine launched on IO in the given lifecycle scope. On the clear path,
 * CoverClearTask then switches to the main thread before touching the view.
 */
package app.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import app.share.ShareHelper
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class CoverImageTarget(
    private val startTime: Long,
    private val news: News,
    private val lifecycle: LifecycleCoroutineScope,
    private val imageView: ImageView
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        try {
            // isActive is false once the scope is cancelled, so no view work is launched after
            // that; any throwable raised while launching is swallowed.
            if (lifecycle.isActive) {
                lifecycle.launch(Dispatchers.IO) { CoverClearTask(imageView, placeholder).run() }
            }
        }catch (e: Throwable){
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        NewsViewUtils.reportImageLoadEvent(startTime, news.id, "detail", true)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The load is tracked before the bitmap is handed on, and the handoff happens only while
        // the scope is active.
        NewsViewUtils.trackImageLoadEvent(startTime, false, news.id, "detail", true)
        try {
            if (lifecycle.isActive) {
                lifecycle.launch(Dispatchers.IO) { CoverBitmapTask(imageView, resource, news).run() }
            }
        }catch (e: Throwable){
        }
    }
}
