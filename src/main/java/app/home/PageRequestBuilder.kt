package app.home

import app.news.api.NewsApi
import com.telrenia.android.localnews.network.req.PageReq

object PageRequestBuilder : ((NewsApi) -> Any?) {
    /**
     * Stateless, so one object serves every call; the arguments are fixed.
     */
    override fun invoke(api: NewsApi) = api.getHotWordNews(PageReq(1, 10))
}
