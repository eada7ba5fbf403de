/*
 * Picks a replacement for the hot-word pop from all stored For-you news. It keeps the last item
 * whose id is not on the event's first page, then sets that item on the pop with source "Home" and
 * shows it.
 */
package observers

import androidx.constraintlayout.widget.ConstraintLayout
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity

suspend fun foryouNewsCoroutine(
  activity: MainActivity,
  event: ForyouFirstPageNewsEvent,
  parentView: ConstraintLayout
) {
  var last: News? = null
  val local = activity.viewModel.newsRepository.db.newsDao().getForyouNewsAll()
  // Keep the last stored news that is not on the first page
  local.forEach {
    if (!event.list.contains(
        it.newsId
      )
    ) {
      last = it
    }
  }
  // If no news is stored or all of it is on the first page, the pop stays hidden.
  last?.let {
    activity.hotWordPop?.setNews(it, "Home", null)
    activity.hotWordPop?.showPop(parentView)
  }
}
