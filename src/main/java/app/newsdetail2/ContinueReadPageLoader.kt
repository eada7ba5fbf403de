/*
 * Collects a paged news response flow, passes each page to NewsDetailViewModel.processTopicNews
 * and advances the page-number cursor in the shared LoadParamBean.
 */
package app.newsdetail2

import app.news.api.NewsApiProvider
import app.request.RequestHost
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class ContinueReadPageLoader(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val repository: NewsDetailViewModel,
    private val news: News,
    private val newsType: String,
    private val loadParam: LoadParamBean,
    private val token: String
) {
    suspend fun load() {
        NewsApiProvider.collect(responseFlow) { pageResponse ->
            repository.processTopicNews(pageResponse, news, news.type)
            // This check runs before the cursor is overwritten: page 3 with nextPage 3 means no
            // progress, so hasNext goes false; nextPage 4 moves the cursor to 4.
            if (loadParam.page == pageResponse.nextPage) {
                loadParam.hasNext = false
            }
            loadParam.page = pageResponse.nextPage
            loadParam.toString()
        }
    }
}
