package app.home

import app.news.api.NewsApiProvider
import app.request.RetryPolicy
import app.request.RetryPredicate
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import java.util.concurrent.CancellationException

class UpdateNoticeConfAction(private val opposite: Int, private val interact: Int, private val favorite: Int, private val viewModel: NoticeViewModel) {


    suspend fun invoke() {
        NewsApiProvider.collect(
            NewsApiProvider.requestFlow {
                updateNoticeConfig(
                    NoticeConfigReq(opposite, interact, favorite)
                )
            },
            retryPolicy = RetryPolicy(retryEnabled = true, retryNotifier = object : RetryPredicate {
                // Only cancellation exceptions match the retry predicate.
                override fun test(e: Throwable): Boolean = e is CancellationException
            }),
            errorNotifier = { viewModel.noticeListData.postValue(arrayListOf()) }
        ) {
        }
    }
}
