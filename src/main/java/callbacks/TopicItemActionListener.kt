package callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.utils.NewsViewUtils
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.topic.TopicActivity

/**
 * Item actions of the topic news list: type 6 is a cover image that failed to load.
 */
class TopicItemActionListener(private val activity: TopicActivity) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, any: Any, type: Int) {
        if (type == 6 && any is News && view is ShapeableImageView) {
            NewsViewUtils.loadFallbackImage(any, view, activity.lifecycleScope, R.drawable.big_news_loading)
        }
    }
}
