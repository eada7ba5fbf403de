package app.mocklocation

import android.view.View
import app.home.news.NewsFeedFragment
import com.telrenia.android.localnews.ui.me.favor.FavorNewsActivity

/**
 * Retry listener of the no-network views; kind picks the owner: 2 a NewsFeedFragment, any other
 * value a FavorNewsActivity. The owner cast is unchecked.
 */
class MockLocationClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val fragment = target as NewsFeedFragment
                // Reloads the fragment's channel with the spinner showing, as on first load.
                fragment.binding?.swipeRefresh?.isRefreshing = true
                fragment.viewModel.headLinesNews(fragment.channelId)
            }
            else -> {
                val activity = target as FavorNewsActivity
                activity.binding.swipeRefresh.isRefreshing = true
                activity.viewModel.loadFavorNews(true)
            }
        }
    }
}
