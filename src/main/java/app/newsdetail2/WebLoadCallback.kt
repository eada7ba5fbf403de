/*
 * Load callback for the article web view. Page start does nothing, and page finish turns off the
 * fragment's reportEnabled flag and calls setRefreshing(true).
 */
package app.newsdetail2

import app.binding.NewsContentBinding
import app.webview.ProgressListener as LoadCallback
import com.telrenia.android.localnews.widget.webview.NestedScrollingNewsWebView

class WebLoadCallback(
    private val binding: NewsContentBinding,
    private val fragment: NewsContentWebFragment,
) : LoadCallback {
    override fun onPageStarted() {
    }


    override fun onPageFinished() {
        val webView: NestedScrollingNewsWebView = binding.webView
        fragment.reportEnabled = false
        fragment.`setRefreshing`(true)
    }

}
