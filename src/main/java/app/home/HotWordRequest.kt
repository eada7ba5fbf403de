/*
 * Fetches the hot-word page through NewsApiProvider with retry on cancellation. Failures go to
 * HotWordErrorHandler and the page goes to HotWordProcessor, and both receive the same refresh
 * flag.
 */
package app.home

import app.news.api.NewsApiProvider
import app.request.RetryPolicy

class HotWordRequest(private val viewModel: NewsViewModel, private val isRefresh: Boolean) {
    suspend fun request() {
        NewsApiProvider.collect(NewsApiProvider.asFlow(block = PageRequestBuilder),
            RetryPolicy(true, HotWordCancellationFilter()),
            HotWordErrorHandler(viewModel, isRefresh),
            HotWordProcessor(isRefresh, viewModel))
    }
}
