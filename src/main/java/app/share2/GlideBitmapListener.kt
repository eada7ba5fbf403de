package app.share2

import android.graphics.Bitmap
import android.util.Log
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import w4.h_2

/**
 * Saves the loaded bitmap to the gallery; clears the pending share file when loading fails.
 */
class GlideBitmapListener(
    private val activity: ShareAppActivity
) : h_2<Bitmap> {

    /**
     * Saving runs in a launched coroutine, so shareImageFile is cleared later, once that save
     * finishes.
     */
    override fun d(resource: Bitmap?): Boolean {
        val bitmap = resource
        com.google.gson.internal.i_2.b(activity).saveBitmap(bitmap, activity)
        return true
    }

    /**
     * On load failure the pending file is cleared at once, because no save will follow.
     */
    override fun b(e: GlideException?): Boolean {
        activity.shareImageFile = null
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
        return true
    }
}
