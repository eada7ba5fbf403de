package notification

import android.graphics.Bitmap
import com.telrenia.android.localnews.model.News

/**
 * Receives a news thumbnail. When it failed to load, the news cover is tried once.
 */
class ThumbnailCallback(
    private val callback: (Bitmap?) -> Unit,
    private val news: News
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        val cover = news.getCover()
        if (bitmap == null && cover.isNotEmpty() && cover != news.thumbnailUrl) {
            NotificationHelper.loadPushImage(cover, 94f, 64f, callback)
        } else {
            callback(bitmap)
        }
    }
}
