package app.home

class HotWordRefreshAction(private val refresh: Boolean, private val viewModel: NewsViewModel) {

    fun invoke() {
        // The non-deep-link load is skipped on refresh; the back load always runs.
        if (!refresh) {
            viewModel.loadNonDeepLinkHotWordRecommendNews()
        }
        viewModel.loadBackHotWordRecommendNews()
    }
}
