package app.home

import app.news.api.NewsApi
import com.telrenia.android.localnews.network.req.FullNewsReq

class FullNewsRequestBuilder(
    private val newsId: Long,
) : Function1<NewsApi, Any?> {
    /**
     * Builds the full-news request for the id given at construction.
     */
    override fun invoke(api: NewsApi) = api.fetchNewsInfo(FullNewsReq(newsId))
}
