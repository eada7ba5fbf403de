/*
 * Stateless builder that always asks the API for hot-word news with the same PageReq(1, 10);
 * HotWordRequest passes it to NewsApiProvider.asFlow.
 */
package app.home

import app.news.api.NewsApi
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow

object PageRequestBuilder : ((NewsApi) -> Flow<BaseResponse<PageResponse<News>>>) {
    override fun invoke(api: NewsApi) = api.getHotWordNews(PageReq(1, 10))
}
