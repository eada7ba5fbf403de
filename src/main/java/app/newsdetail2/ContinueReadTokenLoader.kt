/*
 * Collects a paged news response flow, passes each page to NewsDetailViewModel.processTopicNews
 * under newsType and advances the token cursor in the shared LoadParamBean.
 */
package app.newsdetail2

import android.text.TextUtils
import app.news.api.NewsApiProvider
import app.request.RequestHost
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

class ContinueReadTokenLoader(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val repository: NewsDetailViewModel,
    private val news: News,
    private val newsType: String,
    private val token: String,
    private val loadParam: LoadParamBean
) {
    suspend fun load() {
        NewsApiProvider.collect(responseFlow) { pageResponse ->
            repository.processTopicNews(pageResponse, news, newsType)
            // A null or empty token ends paging, and the token is still copied into reqToken
            // below, so the stored cursor then holds that empty value.
            if (TextUtils.isEmpty(pageResponse.token)) {
                loadParam.hasNext = false
            }
            loadParam.reqToken = pageResponse.token
            loadParam.toString()
        }
    }
}
