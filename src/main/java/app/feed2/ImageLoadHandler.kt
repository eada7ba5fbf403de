/*
 * Handles image-load requests from follow-feed items by passing the news and the target image view
 * to NewsViewUtils.loadFallbackImage. The load is bound to the fragment's lifecycle scope and uses
 * big_news_loading as the resource id.
 */
package app.feed2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import app.utils.NewsViewUtils

/**
 * 图片加载事件
 */
class ImageLoadHandler(private val fragment: FollowFragment) : ((View, Any, Int) -> Unit) {
    override fun invoke(v: View, any: Any, index: Int) {
        when (index) {
            // Only index 6 starts a load, and only when the object is News and the view is a
            // ShapeableImageView. Every other index or type is ignored.
            6 -> {
                if (any is News && v is ShapeableImageView) {
                    NewsViewUtils.loadFallbackImage(
                        any,
                        v,
                        lifecycleScope = fragment.lifecycleScope,
                        resId = R.drawable.big_news_loading
                    )
                }
            }

            else -> {}

        }
    }

}
