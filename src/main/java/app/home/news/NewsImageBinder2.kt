/*
 * Loads a news image only for action code 6, only when the payload is a News and the view is a
 * ShapeableImageView. The loading drawable and the fragment's lifecycle scope are passed to a
 * shared loader.
 */
package app.home.news

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.utils.NewsViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News

/**
 * Image binder #2: for action 6, loads the news image into a [ShapeableImageView]
 * with a loading placeholder.
 */
class NewsImageBinder2(private val fragment: NewsFeedFragment) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, any: Any, any2: Int) {
                // Any other action code returns at once. A payload or view of another type is also
                // ignored without any effect.
                if (any2 != 6) return
                if (any is News) {
                    if (view is ShapeableImageView) {
                        NewsViewUtils.loadFallbackImage(any, view, fragment.lifecycleScope, R.drawable.big_news_loading)
                    }
                }
            }
}
