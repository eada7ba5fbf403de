package app.menu

import android.view.View
import com.telrenia.android.localnews.widget.LikeShareView

/**
 * Report icon of the list bar: clears the pressed background and offers the not-interested
 * dialog for the bound news.
 */
class LikeShareDetailClick(private val view: LikeShareView) : Function1<View, Unit> {
    override fun invoke(it: View) {
        view.clearReportBackground()
        view.news?.let { news ->
            LikeShareView.showNoneInterestedDialog(view.context, news, true)
        }
    }
}
