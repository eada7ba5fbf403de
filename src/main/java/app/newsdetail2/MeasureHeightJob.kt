package app.newsdetail2

import app.binding.NewsContentBinding
import app.news.paragraph.UserSessionUtils

class MeasureHeightJob(private val binding: NewsContentBinding) {
    operator fun invoke() {
        // The refresh count replaces the content height only when it is at least the measured
        // height; otherwise the measured height stays.
        if (UserSessionUtils.refreshCount >= binding.webView.measureWebViewContentHeight) {
            binding.webView.setJsCallWebViewContentHeight(UserSessionUtils.refreshCount)
        }
    }

}
