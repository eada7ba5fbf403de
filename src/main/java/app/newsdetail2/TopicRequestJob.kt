/*
 * Fetches topic news from the given NewsApi using a fixed request of 1, 10 and the current time in
 * milliseconds. The raw response is returned unchanged.
 */
package app.newsdetail2

import app.news.api.NewsApi
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.TopictReq
import com.telrenia.android.localnews.network.rsp.BaseResponse

class TopicRequestJob {
    suspend operator fun invoke(service: NewsApi): BaseResponse<PageResponse<News>> {
        val topicReq = TopictReq(1,
            10,
            System.currentTimeMillis())
        return service.fetchSpecialNews(topicReq);
    }
}
