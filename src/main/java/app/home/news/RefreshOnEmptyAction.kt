package app.home.news

import app.utils.NewsViewUtils

class RefreshOnEmptyAction (private val activity: LocalFragment) : () -> Unit {
    override operator fun invoke() {
        // A tap flagged as duplicate starts no second load.
        if (!NewsViewUtils.isDuplicateTap()) {
            activity.viewModel.loadNews(1)
        }
    }
}
