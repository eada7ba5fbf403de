/*
 * Launches a coroutine that writes a non-null bitmap to the gallery off the main thread, then
 * clears the pending share file.
 */
package app.share2

import android.graphics.Bitmap
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.saveBitmap(
    bitmap: Bitmap?,
    activity: ShareAppActivity,
) = launch {
    if (bitmap != null) {
        withContext(Dispatchers.IO) {
            saveBitmapToGallery(activity, bitmap)
        }
    }
    // Runs even for a null bitmap, and the save result is ignored.
    activity.shareImageFile = null
}
