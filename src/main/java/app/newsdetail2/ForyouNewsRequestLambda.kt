/*
 * Builds the for-you news call. Given a NewsApi, it sends the category, a fixed 1 and
 * loadParam.reqToken, and returns the call's result typed as Any.
 */
package app.newsdetail2

import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.LoadParamBean
import app.news.api.NewsApi

class ForyouNewsRequestLambda(
    private val category: String,
    private val loadParam: LoadParamBean
) : (NewsApi) -> Any {

    override fun invoke(newsApi: NewsApi): Any {
        return newsApi.getForYouNews(
            ForyouNewsReq(
                category,
                1,
                loadParam.reqToken
            )
        )
    }
}
