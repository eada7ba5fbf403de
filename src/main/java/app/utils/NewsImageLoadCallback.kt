/*
 * Glide reports the outcome of each news cover load here. A failure may add the news id to a
 * shared set and, at most once per news, send a timing event and call the caller's callback. A
 * success only sends a timing event and leaves Glide's normal display in place.
 */
package app.utils

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News

/**
 * Glide listener for a news cover, as in NewsViewUtils.bindNewsImage: a failed original image
 * marks the news so later binds load imgUrl, and the first failure is timed and passed on.
 */
class NewsImageLoadCallback(
    private val isOriginImage: Boolean,
    private val news: News,
    private val onFailLoadImage: ((View, Any, Int) -> Unit)?,
    private val view: View,
    private val startLoadTime: Long,
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Only a failed original-image load adds to the set; with isOriginImage false nothing is
        // added.
        if (isOriginImage) {
            NewsViewUtils.failedImageNewsIds.add(news.newsId)
        }
        // The key is "common_" plus news.id, so id 42 checks "common_42"; if an entry already
        // exists, nothing is reported.
        if (!NewsApplication.imageLoadTimes.containsKey("common_${news.id}")) {
            NewsViewUtils.trackImageLoadEvent(startLoadTime, true, news.id, "common", true)
            onFailLoadImage?.invoke(view, news, 6)
        }
        // true tells Glide the failure is handled, so it does not call the target's own
        // onLoadFailed.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        NewsViewUtils.trackImageLoadEvent(startLoadTime, false, 0L, "common", true)
        // false lets Glide put the drawable on the target as usual.
        return false
    }
}
