/*
 * Loads the first page of hot-word news through the API provider's flow, retrying only when the
 * predicate sees a CancellationException and ignoring any other error. Each returned item is
 * tagged with type "hot_word", takes its mediaId as its newsType and is saved through the view
 * model's repository. After saving, it starts a hot-word fill job on a new IO scope and launches
 * HotWordRefreshAction on the view model's scope.
 */
package app.home

import androidx.lifecycle.viewModelScope
import app.news.api.NewsApi
import app.news.api.NewsApiProvider
import app.request.RetryPolicy
import app.request.RetryPredicate
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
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
            NewsApiProvider.asFlow(block = HotWordPageRequest),
            policy = RetryPolicy(retryEnabled = true, retryPredicate = object : RetryPredicate {
                override fun shouldRetry(error: Throwable): Boolean = error is CancellationException
            }),
            onError = { }
        ) {
            // A null list saves nothing, but the fill and recommendation jobs below still run.
            it.list?.forEach { news ->
                news.type = "hot_word"
                news.newsType = news.mediaId.toString()
                viewModel.dbRepository.saveNews(news)
                news.toString()
            }

            val hotWordManager = HotWordManager()
            CoroutineScope(Dispatchers.IO).launch { HotWordFillJob(null, hotWordManager, 2).run() }

            // Passing false makes HotWordRefreshAction load the non-deep-link recommendations
            // before the back recommendations.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = HotWordRefreshAction(false, viewModel))
        }
    }

    object HotWordPageRequest : Function1<NewsApi, Flow<BaseResponse<PageResponse<News>>>> {
        override fun invoke(impl: NewsApi): Flow<BaseResponse<PageResponse<News>>> {
            // Requests page 1 with a page size of 10.
            return impl.getHotWordNews(PageReq(1, 10))
        }
    }
}
