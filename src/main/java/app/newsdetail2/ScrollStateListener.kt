/*
 * Ad listener for opening the article's link. A shown ad sets pendingAction to 0; closing with a
 * false result calls openLink on the fragment's news with false, unless news is null.
 */
package app.newsdetail2

import ads.AdListener as OnScrollStateListener

class ScrollStateListener(private val viewModel: NewsDetailFragment<*>) : OnScrollStateListener {
    override fun onAdShown(arg: Int) {
        viewModel.pendingAction = 0
    }

    override fun onAdClosed(result: Boolean) {
        if (!result) {
            viewModel.news?.let { viewModel.openLink(it, false) }
        }
    }

    override fun onAdClicked(arg: Int) {}

    override fun onAdPrepare() {}
}
