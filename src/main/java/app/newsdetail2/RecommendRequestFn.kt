/*
 * Wraps a recommendation request as a function that runs it against a given NewsApi.
 */
package app.newsdetail2

import app.news.api.NewsApi
import com.telrenia.android.localnews.network.req.RecommendNewsReq

class RecommendRequestFn(private val request: RecommendNewsReq) : Function1<NewsApi, Any?> {
    override fun invoke(p1: NewsApi): Any? {
        return p1.getRecommendedNews(request);
    }
}
