/*
 * Ad listener used before opening a related item. A shown ad sets the fragment's pendingAction to
 * 1, distinct from the 0 set by ScrollStateListener.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.News
import ads.AdListener as OnScrollStateListener

class RelatedNewsListener(
    private val viewModel: NewsDetailFragment<*>,
    private val news: Any
) : OnScrollStateListener {
    override fun onAdShown(arg: Int) {
        viewModel.pendingAction = 1
    }

    override fun onAdClosed(result: Boolean) {
        // A true result skips navigation entirely.
        if (!result) {
            val activity = viewModel.requireActivity()
            NewsDetailNavigator.openNewsDetail(
                activity,
                news as News,
                viewModel.categoryId,
                viewModel.searchKey,
                viewModel.loadParam,
                viewModel.news?.newsId ?: 0L,
                viewModel.newsFrom
            )
        }
    }

    override fun onAdClicked(arg: Int) {}

    override fun onAdPrepare() {}
}
