/*
 * Shares the news shown in a NewsHotCommentView. It logs a Share_Click behaviour event, opens
 * sharing, raises the share count, pushes the updated news to LikeShareView's helper, records the
 * share in the session cache, and then rebinds the view with its own click listener so the new
 * count is shown.
 */
package app.menu

import android.content.Context
import android.view.View
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.NewsHotCommentView
import app.utils.UpEventUtils
import app.utils.NewsViewUtils
import app.boot.CacheBoot

/**
 * 分享按钮点击事件处理对象
 */
class ShareClickHandler(
    private val commentView: NewsHotCommentView,
    private val context: Context
) : ((View?) -> Unit) {
    override fun invoke(it: View?) {
        val data = commentView.news
        // If the view has no news, the tap does nothing.
        data ?: return
        UpEventUtils.trackBehavior(
            "Share_Click",
            "Loction",
            "NewsList",
            "NewsID",
            data.newsId.toString(),
            "KeyWord",
            data.getReportKeyword()
        )
        NewsViewUtils.startShareActivity(context, data)
        // The count is raised in place. The same news object is then handed to the helper, the
        // session record and the rebind.
        data.shareCount = data.shareCount + 1
        LikeShareView.helper.updateNews(data, true)
        CacheBoot.session.recordShareNews(data.newsId, data.publishTime)
        //刷新视图
        commentView.bindNews(data, commentView.clickListener)
    }
}
