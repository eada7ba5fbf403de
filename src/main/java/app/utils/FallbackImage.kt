package app.utils

import com.bumptech.glide.RequestManager
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

/**
 * Loads the news image into view with resId as the placeholder. The original image comes first;
 * after a recorded failure for this news the processed image is used instead.
 */
fun loadFallbackImage(news: News, view: ShapeableImageView, requestManager: RequestManager, resId: Int) {
    NewsViewUtils.bindNewsImage(view, null, news, resId, null)
}
