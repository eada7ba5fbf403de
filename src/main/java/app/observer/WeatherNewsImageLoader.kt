/*
 * Loads news thumbnails as a three-argument callback, calling loadFallbackImage with a Glide
 * request tied to the activity only when the type is 6, the payload is a News and the view is a
 * ShapeableImageView.
 */
package app.observer

import android.view.View
import app.utils.NewsViewUtils.loadFallbackImage
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import kotlin.jvm.internal.Lambda

class WeatherNewsImageLoader(private val activity: WeatherDetailActivity) : Lambda<Unit>(3), (View, Any, Int) -> Unit {

    override fun invoke(view: View, any: Any, type: Int) {
        if (type == 6 && any is News && view is ShapeableImageView) {
            loadFallbackImage(any, view, Glide.with(activity), R.drawable.small_news_loading)
        }
    }

}
