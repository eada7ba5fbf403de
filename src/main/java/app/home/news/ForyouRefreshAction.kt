package app.home.news

import app.utils.NewsViewUtils

class ForyouRefreshAction(
    private val fragment: ForyouFragment
) {
    operator fun invoke() {
        // While this returns true, the header stays as it is and nothing loads.
        if (NewsViewUtils.isRecentPrompt()) return
        fragment.newsAdapter?.headerVisible = false
        fragment.viewModel.loadNews(1)
    }
}
