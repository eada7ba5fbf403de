/*
 * Works like page-number continue reading, but each collected page also records its maxCreateTime
 * into the shared LoadParamBean. The next request then carries both a page number and a time
 * bound, alongside the view model update.
 */
package app.newsdetail2

import app.news.api.NewsApiProvider
import app.request.RequestHost
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

internal class LoadContinueReadNewsMaxTimeCoroutine(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val news: News,
    private val pageKey: String,
    private val fromId: String,
    private val loadParam: LoadParamBean,
) {

    suspend operator fun invoke() {
        NewsApiProvider.collect(
            responseFlow,
            block = { page: PageResponse<News> ->
                viewModel.processTopicNews(page, news, pageKey)
                if (loadParam.page == page.nextPage) {
                    // This is reached when nextPage equals the current page, meaning the cursor
                    // did not move.
                    loadParam.hasNext = false
                }
                loadParam.page = page.nextPage
                loadParam.maxTime = page.maxCreateTime
                loadParam.toString()
            }
        )
    }
}
