/*
 * Handles clicks on news items in the weather detail screen as a three-argument callback. Type 0
 * with a News opens its detail page, tagged with the source "Weather", and type 9 with a News
 * opens the page of its media source. Any other type or payload is ignored.
 */
package app.observer

import android.view.View
import app.newsdetail2.NewsDetailNavigator
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import kotlin.jvm.internal.Lambda

class WeatherNewsClickListener(private val activity: WeatherDetailActivity) : Lambda<Unit>(3), (View, Any, Int) -> Unit {

    override fun invoke(view: View, any: Any, type: Int) {
        if (type != 0) {
            // 9: the media source of the news was clicked
            if (type == 9 && any is News) {
                MediaDetailActivity.start(
                    activity, any.mediaId, any.mediaName,
                    any.mediaIconUrl, any.mediaHomeUrl
                )
            }
        } else if (any is News) {
            NewsDetailNavigator.openDetail(
                activity,
                any.id,
                any.newsId,
                null,
                null,
                "Weather"
            )
        }
    }

}
