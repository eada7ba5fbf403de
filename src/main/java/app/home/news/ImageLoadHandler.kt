/*
 * Binds an image only for adType 6, and only when data is a News and the view is a
 * ShapeableImageView; any other combination is ignored. The load is handed to
 * NewsViewUtils.loadFallbackImage with the fragment's lifecycleScope and the big_news_loading
 * drawable.
 */
package app.home.news

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import app.utils.NewsViewUtils

class ImageLoadHandler(
    private val fragment: ForyouFragment
) {
    operator fun invoke(view: View, data: Any, adType: Int) {
        when (adType) {
            6 -> {
                if (data is News && view is ShapeableImageView) {
                    NewsViewUtils.loadFallbackImage(
                        data,
                        view,
                        fragment.lifecycleScope,
                        R.drawable.big_news_loading,
                    )
                }
            }
        }
    }
}
