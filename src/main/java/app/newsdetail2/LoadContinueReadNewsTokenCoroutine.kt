/*
 * Drives continue reading with a server token. Each collected page goes to the view model, and its
 * token is copied into the LoadParamBean for the next request.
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

internal class LoadContinueReadNewsTokenCoroutine(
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
                if (TextUtils.isEmpty(page.token)) {
                    // TextUtils.isEmpty is true for both null and empty tokens, so either one
                    // stops paging, yet reqToken is still overwritten with that value below.
                    loadParam.hasNext = false
                }
                loadParam.reqToken = page.token
                loadParam.toString()
            }
        )
    }
}
