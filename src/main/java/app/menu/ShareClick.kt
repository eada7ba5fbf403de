/*
 * Handles a tap on a LikeShareView's share button when a news item is bound. It logs the event and
 * opens the share screen. It then raises shareCount, saves the news through LikeShareView.helper
 * and records the share in the session cache. Last, it rebinds the view and notifies its listener.
 */
package app.menu

import android.view.View
import app.boot.CacheBoot
import app.utils.NewsViewUtils
import app.utils.UpEventUtils
import com.telrenia.android.localnews.widget.LikeShareView

/**
 * 详情分享按钮点击事件: opens the share screen, counts the share and rebinds the view.
 */
class ShareClick(private val view: LikeShareView) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val news = view.news ?: return
        UpEventUtils.trackBehavior(
            "Share_Click",
            "Loction",
            view.sourceName,
            "NewsID",
            news.newsId.toString(),
            "KeyWord",
            news.getReportKeyword()
        )
        NewsViewUtils.startShareActivity(view.context, news)
        // The count rises as soon as the share screen opens, whatever the user does there.
        news.shareCount = news.shareCount + 1
        LikeShareView.helper.updateNews(news, true)
        CacheBoot.session.recordShareNews(news.newsId, news.publishTime)
        view.updateContent(true)
        view.listener?.onNewsUpdate(news)
    }
}
