package push

import android.graphics.Bitmap
import notification.NotificationHelper

/**
 * Receives a push image. When it failed to load, the thumbnail URL is tried once; the callback gets
 * whichever bitmap arrives, or null.
 */
class PushImageCallback(
    private val callback: (Bitmap?) -> Unit,
    private val thumbUrl: String?
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap == null && !thumbUrl.isNullOrEmpty()) {
            NotificationHelper.loadPushImage(thumbUrl, 94f, 64f, callback)
        } else {
            callback(bitmap)
        }
    }
}
