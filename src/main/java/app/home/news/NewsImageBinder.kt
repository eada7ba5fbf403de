/*
 * Acts as a (view, data, bindType) callback that loads a fallback news image into a
 * ShapeableImageView, showing a loading drawable.
 */
package app.home.news

import qe.LocalNewsFragment
import android.view.View
import app.utils.NewsViewUtils
import com.google.android.material.imageview.ShapeableImageView
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News

class NewsImageBinder(private val activity: LocalNewsFragment) : (View, Any, Int) -> Unit {
    override operator fun invoke(view: View, any: Any, bindType: Int) {
        // Only bind type 6 with a News item and a ShapeableImageView is handled; anything else is
        // ignored.
        if (bindType != 6 || any !is News || view !is ShapeableImageView) {
            return
        }
        NewsViewUtils.loadFallbackImage(
            any,
            view,
            activity.lifecycleScope,
            R.drawable.big_news_loading
        )
    }
}
