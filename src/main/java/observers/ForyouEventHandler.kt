/*
 * Handles the first page of the For-you feed: it appends the page's ids to pendingNews and, if a
 * dialog had been shown, clears that flag and shows the hot-word pop again. When the pop's news is
 * on that page, foryouNewsCoroutine picks another item first; otherwise the pop is shown as it is.
 */
package observers

import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.ui.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class ForyouEventHandler(private val activity: MainActivity) : Function1<ForyouFirstPageNewsEvent, Unit> {
  override fun invoke(event: ForyouFirstPageNewsEvent) {
    event.list.size
    var dialogShown = activity.dialogShown
    activity.viewModel.pendingNews.addAll(event.list)
    // dialogShown is cleared before the pop is shown, so a later event does not show it again.
    if (activity.dialogShown) {
      activity.dialogShown = false
      val parentView: ConstraintLayout = activity.binding.root
      val hotWordPop = activity.hotWordPop
      // Nothing is shown when there is no pop or the pop holds no news.
      if (hotWordPop != null) {
        val news = hotWordPop.news
        if (news != null) {
          // The shown news is on the first page, so pick another one
          if (event.list.contains(news.newsId)) {
            activity.lifecycleScope.launch {
              foryouNewsCoroutine(activity, event, parentView)
            }
          } else {
            activity.hotWordPop?.showPop(parentView)
          }
        }
      }
    }
  }
}
