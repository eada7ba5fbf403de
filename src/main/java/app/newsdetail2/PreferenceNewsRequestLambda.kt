/*
 * Requests news in the same category as the given news. It passes that news's categoryId, the
 * current loadParam page and a fixed 20, and returns the API result as Any.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import app.news.api.NewsApi

class PreferenceNewsRequestLambda(
    private val news: News,
    private val loadParam: LoadParamBean
) : (NewsApi) -> Any {

    override fun invoke(newsApi: NewsApi): Any {
        val request = PreferenceNewsReq(news.categoryId, loadParam.page, 20)
        request.toString()
        return newsApi.getPreferenceNews(request)
    }
}
