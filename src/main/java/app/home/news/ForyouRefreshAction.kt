package app.home.news

import app.utils.NewsViewUtils

class ForyouRefreshAction(
    private val fragment: ForyouFragment
) {
    operator fun invoke() {
        // After the last page (an empty token) a load-more asks for nothing.
        if (!fragment.viewModel.foryouHasMore) return
        // While this returns true, the header stays as it is and nothing loads.
        if (NewsViewUtils.isRecentPrompt()) return
        fragment.newsAdapter?.headerVisible = false
        fragment.viewModel.loadNews(1)
    }
}
