/*
 * Sends the opposite, interact and favorite notice settings as one NoticeConfigReq through the
 * provider's flow. It retries only when the predicate sees a CancellationException. Success does
 * nothing, and any error posts an empty list to noticeListData.
 */
package app.home

import app.news.api.NewsApiProvider
import app.request.RetryPolicy
import app.request.RetryPredicate
import com.telrenia.android.localnews.network.req.NoticeConfigReq
import java.util.concurrent.CancellationException

class UpdateNoticeConfAction(private val opposite: Int, private val interact: Int, private val favorite: Int, private val viewModel: NoticeViewModel) {


    suspend fun invoke() {
        NewsApiProvider.collect(
            NewsApiProvider.asFlow {
                updateNoticeConfig(
                    NoticeConfigReq(opposite, interact, favorite)
                )
            },
            policy = RetryPolicy(retryEnabled = true, retryPredicate = object : RetryPredicate {
                override fun shouldRetry(e: Throwable): Boolean = e is CancellationException
            }),
            onError = { viewModel.noticeListData.postValue(arrayListOf()) }
        ) {
        }
    }
}
