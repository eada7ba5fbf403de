/*
 * Requests followed news for the page-number cursor loadParam.page, passing 20 as PageReq's second
 * argument.
 */
package app.newsdetail2

import app.news.api.NewsApi
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PageReq

class PageRequestFlow(private val loadParam: LoadParamBean) : (NewsApi) -> Any? {
    override fun invoke(newsApi: NewsApi): Any? {
        return newsApi.getFollowedNews(PageReq(loadParam.page, 20))
    }
}
