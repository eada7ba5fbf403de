package offline

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.util.AppUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.offline.OfflineNewsActivity

/**
 * Item actions of the offline news list: type 6 is a cover image that failed to load, which gets
 * the fallback load in the activity's lifecycleScope.
 */
class OfflineNewsActionHandler(private val activity: OfflineNewsActivity) : (View, Any, Int) -> Unit {

    override fun invoke(view: View, any: Any, type: Int) {
        if (type == 6 && any is News && view is ShapeableImageView) {
            AppUtils.loadFallbackImage(any, view, activity.lifecycleScope, R.drawable.small_news_loading)
        }
    }
}
