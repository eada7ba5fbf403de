package app.home.news

/**
 * Refresh action for the headlines tab: reloads the fragment's channel.
 */
class HeadlinesRefreshAction(private val fragment: NewsFeedFragment) : () -> Unit {
    override fun invoke() {
            // Reloads only the fragment's channel, read at call time.
            fragment.viewModel.headLinesNews(fragment.channelId)
        }
}
