/*
 * Routes taps on topic news items by type. 0 marks the news read and opens its detail, 9 opens the
 * media page from the news's media fields, and 23 opens its comment list. Any other type does
 * nothing.
 */
package callbacks

import android.view.View
import app.newsdetail2.NewsDetailNavigator
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.topic.TopicActivity

/**
 * Item clicks of the topic news list: 0 opens the news, 9 its media page, 23 its comments.
 */
class TopicItemClickListener(private val activity: TopicActivity) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, any: Any, type: Int) {
        // Rapid repeat taps and non-News items are dropped before any type is checked.
        if (NewsViewUtils.isRapidRepeatTap() || any !is News) {
            return
        }
        when (type) {
            0 -> {
                // isRead is set on the passed News before the detail screen opens.
                any.isRead = 1
                NewsDetailNavigator.openFromNews(activity, any)
            }
            9 -> MediaDetailActivity.Launcher.start(activity, any.mediaId, any.mediaName, any.mediaIconUrl, any.mediaHomeUrl)
            23 -> CommentListActivity.start(activity, any.newsId, false)
        }
    }
}
