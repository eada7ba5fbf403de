/*
 * Builds the newest-news call. Page and maxTime come from loadParam, with fixed 20 and 1 between
 * them, and the API result is returned as Any.
 */
package app.newsdetail2

import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.NewestReq
import app.news.api.NewsApi

class NewestNewsRequestLambda(private val loadParam: LoadParamBean) : (NewsApi) -> Any {
    override fun invoke(newsApi: NewsApi): Any {
        return newsApi.getNewestNews(
            NewestReq(
                loadParam.page,
                20,
                1,
                loadParam.maxTime
            )
        )
    }
}
