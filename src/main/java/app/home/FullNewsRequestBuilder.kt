/*
 * Given the API, builds the full-news info request for the stored news id; FullContentLoader
 * passes it to NewsApiProvider.asFlow to get the response flow.
 */
package app.home

import app.news.api.NewsApi
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import kotlinx.coroutines.flow.Flow

class FullNewsRequestBuilder(
    private val newsId: Long,
) : Function1<NewsApi, Flow<BaseResponse<NewsInfoRsp>>> {
    override fun invoke(api: NewsApi) = api.fetchNewsInfo(FullNewsReq(newsId))
}
