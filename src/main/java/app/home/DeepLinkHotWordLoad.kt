package app.home

import androidx.lifecycle.viewModelScope
import app.news.api.NewsApi
import app.news.api.NewsApiProvider
import app.request.RetryPolicy
import app.request.RetryPredicate
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import hotword.HotWordFillJob
import hotword.HotWordManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DeepLinkHotWordLoad(private val viewModel: NewsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        NewsApiProvider.collect(
            NewsApiProvider.requestFlow(block = HotWordPageRequest),
            retryPolicy = RetryPolicy(retryEnabled = true, retryNotifier = object : RetryPredicate {
                // Only cancellation exceptions match the retry predicate.
                override fun test(e: Throwable): Boolean = e is CancellationException
            }),
            errorNotifier = { }
        ) {
            // A null list saves nothing, but the fill and permission jobs below still run.
            it.list?.forEach { news ->
                news.type = "hot_word"
                // newsType holds the mediaId as text.
                news.newsType = news.mediaId.toString()
                viewModel.dbNewsRepository.saveNews(news)
                news.toString()
            }

            val hotWordManager = HotWordManager()
            // This scope is not tied to the view model, so the fill job can outlive it.
            CoroutineScope(Dispatchers.IO).launch(block = HotWordFillJob(null, hotWordManager, 2))

            viewModel.viewModelScope.launch(Dispatchers.IO, block = PermissionUtil(viewModel))
        }
    }

    object HotWordPageRequest : Function1<NewsApi, Flow<PageResponse>> {
        override fun invoke(impl: NewsApi): Flow<PageResponse> {
            // Only the first page of 10 items is requested.
            return impl.getHotWordNews(PageReq(1, 10))
        }
    }
}
