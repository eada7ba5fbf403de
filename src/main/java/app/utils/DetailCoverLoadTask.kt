/*
 * Starts a Glide bitmap load of the news image URL into a CoverImageTarget for the detail screen,
 * with a loading placeholder and full disk caching.
 */
package app.utils

import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News

class DetailCoverLoadTask(private val imageView: ImageView, private val news: News, private val lifecycle: LifecycleCoroutineScope) {
    fun run() {
        val startTime = System.currentTimeMillis()
        val imageLoader = Glide.with(imageView.context)
        val request = imageLoader.asBitmap().load(news.imgUrl)
        val placeholderDrawable = NewsViewUtils.buildLoadingPlaceholder(imageView.context)
        // When buildLoadingPlaceholder returns null, the bundled big_news_loading resource serves
        // as the placeholder instead.
        if (placeholderDrawable == null) {
            request.placeholder(R.drawable.big_news_loading)
        } else {
            request.placeholder(placeholderDrawable)
        }
        // DiskCacheStrategy.ALL keeps both the downloaded data and the decoded result on disk.
        request.diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(CoverImageTarget(startTime, news, lifecycle, imageView))
    }
}
