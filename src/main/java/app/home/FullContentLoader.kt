/*
 * Loads one news item by id. It posts the database copy when one exists; otherwise it fetches the
 * item remotely with retry, sending failures to FullContentErrorHandler and the response to
 * FullContentDetailLoader, which shares and overwrites the same result reference.
 */
package app.home

import app.news.api.NewsApiProvider
import app.request.RetryPolicy
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Ref

class FullContentLoader(
    private val viewModel: NoticeViewModel,
    private val newsId: Long,
) {
    suspend fun load() {
        val result = Ref.ObjectRef<News?>()
        result.element = viewModel.dbRepository.getNewsByNewsId(newsId)
        if (result.element != null) {
            viewModel.fullNewsData.postValue(result.element)
            return
        }
        // The loading flag is raised only on the network path, and both response handlers lower it
        // again.
        viewModel.loadingData.postValue(true)
        NewsApiProvider.collect(NewsApiProvider.asFlow(block = FullNewsRequestBuilder(newsId)),
            RetryPolicy(true, NoticeFetchTask()),
            FullContentErrorHandler(viewModel),
            FullContentDetailLoader(viewModel, result, newsId))
    }
}
