/*
 * Wraps fetchNewsInfo for one id in a flow and collects it through NewsApiProvider.collect under a
 * retry policy.
 */
package app.splash

import app.news.api.NewsApiProvider
import app.request.RequestHostDefaults
import app.request.RetryPolicy
import app.request.RetryPredicate
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.ui.splash.SplashActivity
import java.util.concurrent.CancellationException

/**
 * Loads the full news body, stores it and hands it to [callback].
 */
suspend fun SplashActivity.FullContentCoroutine(newsId: Long, callback: ((News) -> Unit)?) {
    NewsApiProvider.collect(
        source = NewsApiProvider.asFlow {
            fetchNewsInfo(FullNewsReq(newsId))
        },
        policy = RetryPolicy(true, retryPredicate = object : RetryPredicate {
            override fun shouldRetry(error: Throwable): Boolean {
                // Retries only on CancellationException; other errors go to the empty onError.
                return error is CancellationException
            }
        }),
        onError = { },
        block = { newsInfo ->
            val newsInfo2 = newsInfo.news ?: return@collect
            newsInfo2.detailNewsSetContent()
            newsRepository.saveNews(newsInfo2)
            callback?.invoke(newsInfo2)
        }
    )
}
