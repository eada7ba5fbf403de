/*
 * Forwards a news update from the like/share view to the activity's current fragment. When there
 * is no current fragment, the update is dropped.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.widget.LikeShareView

class LikeShareListener(private val activity: NewsDetailActivity) : LikeShareView.OnNewsUpdateListener {
    override fun onNewsUpdate(news: News) {
        activity.currentFragment?.updateLastParagraphNews(news)
    }
}
