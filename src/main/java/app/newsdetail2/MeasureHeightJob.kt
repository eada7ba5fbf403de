package app.newsdetail2

import app.binding.NewsContentBinding
import app.webview.WebViewState

class MeasureHeightJob(private val binding: NewsContentBinding) {
    operator fun invoke() {
        // The height the page script reported replaces the content height only when it is at least
        // the measured height; otherwise the measured height stays.
        if (WebViewState.contentHeight >= binding.webView.measureWebViewContentHeight) {
            binding.webView.setJsCallWebViewContentHeight(WebViewState.contentHeight)
        }
    }

}
