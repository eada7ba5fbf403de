/*
 * Builds a local-news request for the category with LoadParamBean's current reqToken and returns
 * the result of NewsApi.getLocalNews.
 */
package app.newsdetail2

import app.news.api.NewsApi
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.LocalNewsReq

class LocalNewsRequestFlow(
    private val category: String,
    private val loadParam: LoadParamBean
) : (NewsApi) -> Any? {
    override fun invoke(newsApi: NewsApi): Any? {
        return newsApi.getLocalNews(LocalNewsReq(category, 1, loadParam.reqToken))
    }
}
