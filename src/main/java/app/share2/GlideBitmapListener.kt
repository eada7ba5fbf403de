/*
 * Takes the outcome of a Glide bitmap load and turns it into the next step of the share flow. On
 * success it hands the bitmap to saveBitmap in the activity's lifecycle scope. On failure it
 * clears activity.shareImageFile and logs.
 */
package app.share2

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Saves the loaded bitmap to the gallery; clears the pending share file when loading fails.
 */
class GlideBitmapListener(
    private val activity: ShareAppActivity
) : RequestListener<Bitmap> {

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val bitmap = resource
        // shareImageFile is not cleared here; saveBitmap clears it after the write, so it stays
        // set while saving runs.
        activity.lifecycleScope.saveBitmap(bitmap, activity)
        // Returning true tells Glide the event is handled, so the target is not given the
        // resource.
        return true
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        activity.shareImageFile = null
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
        // Returning true here likewise stops Glide from passing the failure on to the target.
        return true
    }
}
