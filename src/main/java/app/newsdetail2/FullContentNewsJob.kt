/*
 * Fetches an article's full content with retries and publishes it to the view model. The network
 * flow calls fetchNewsInfo with the news id. A CancellationException counts for the retry rule,
 * and a failure posts null to readNewsLiveData. On success, a non-null news item gets its content
 * set, is saved to the database and is then posted.
 */
package app.newsdetail2

import app.news.api.NewsApi
import app.news.api.NewsApiProvider
import app.request.RequestHost
import app.request.RetryPolicy
import com.telrenia.android.localnews.network.req.FullNewsReq
import java.util.concurrent.CancellationException

class FullContentNewsJob(private val newsId: Long, private val viewModel: NewsDetailViewModel) {
    suspend operator fun invoke() {
        val requestHost: RequestHost<NewsApi> = NewsApiProvider
        requestHost.collect(requestHost.asFlow {
            fetchNewsInfo(
                FullNewsReq(newsId)
            )
        }
            , RetryPolicy(true) {
                it is CancellationException
            }, {
                viewModel.readNewsLiveData.postValue(null)
            }) {
                // A response without news posts nothing at all.
                it.news?.run {
                    detailNewsSetContent()
                    viewModel.dbRepository.updateNewsFullContent(this)
                    viewModel.readNewsLiveData.postValue(this)
                }
            }
    }
}
