package listener

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.me.favor.FavorNewsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Result of the favourite menu (kind 4): the deleted news is held as pending, taken out of the
 * list and the revoke action shown. The removal reaches the backend when the next news is deleted
 * or the screen stops, unless revoke is tapped first.
 */
class ResultListener(private val activity: FavorNewsActivity, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        @Suppress("DEPRECATION")
        val news = result.getParcelable<News>("favor_news") ?: return
        activity.launchRevokeJob(CoroutineScope(Dispatchers.IO))
        activity.pendingNews = news
        activity.viewModel.removeFromList(news)
        val adapter = activity.adapter ?: return
        val list = adapter.currentList.filterNot { it is FavorNews.Item && it.news.newsId == news.newsId }
        adapter.submitList(list)
        activity.binding.actionRevoke.visibility = View.VISIBLE
        if (list.none { it is FavorNews.Item }) {
            activity.showEmptyState(true)
        }
    }
}
