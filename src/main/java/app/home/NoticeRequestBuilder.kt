package app.home

import app.news.api.NewsApi
import com.telrenia.android.localnews.network.req.NoticeReq

class NoticeRequestBuilder(
    private val viewModel: NoticeViewModel,
) : Function1<NewsApi, Any?> {
    /**
     * Reads nextSequence at invoke time, so each request asks for the current page.
     */
    override fun invoke(api: NewsApi) = api.getRemindNotices(NoticeReq(viewModel.nextSequence))
}
