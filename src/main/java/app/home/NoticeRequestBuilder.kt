/*
 * Builds the remind-notices request from the view model's nextSequence as it stands when invoked,
 * so each load asks for the page after the last one handled; 0 marks the first load.
 */
package app.home

import app.news.api.NewsApi
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NoticeResp
import kotlinx.coroutines.flow.Flow

class NoticeRequestBuilder(
    private val viewModel: NoticeViewModel,
) : Function1<NewsApi, Flow<BaseResponse<NoticeResp<Notice>>>> {
    override fun invoke(api: NewsApi) = api.getRemindNotices(NoticeReq(viewModel.nextSequence))
}
