/*
 * Builds a Glide request for a URL that caches on disk and reports its outcome to
 * ImageLoadListener, then starts it on the main thread.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadImageCoroutine(
    imageUrl: String,
    activity: ImageViewerActivity,
    view: View
) {
    val request = Glide.with(NewsApplication.helper.getContext())
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(ImageLoadListener(activity))
    withContext(Dispatchers.Main) {
        // Views other than ImageView are skipped, leaving the request unstarted.
        if (view is ImageView) {
            request.into(view)
        }
    }
}
