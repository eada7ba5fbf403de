/*
 * Resolves a deep-link URI into a news item by querying the news API, retrying failed attempts and
 * reporting the outcome through UpEventUtils. Each failed attempt launches a fresh
 * DeepLinkQueryTask with the count raised by one on a new IO scope and returns at once, so
 * attempts chain rather than loop. A failure event is tracked only on the attempt whose count is
 * 3, and once the raised count reaches 4, LoadDeepLink(false, null) is posted instead of another
 * attempt. On success the news is saved to the database, read back, cached as JSON in MMKV and
 * posted as LoadDeepLink(true, ...).
 */
package app.utils

import app.util.getGson

import app.lifecycle.ActivityLifecycleTracker
import app.news.api.NewsApiProvider
import app.news.repository.DbNewsRepository
import app.request.RequestHost
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.db.NewsDb
import com.tencent.mmkv.MMKV
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * retryCount is the number of attempts already made; starting at 0 gives attempts 0, 1, 2 and 3,
 * four in all.
 */
class DeepLinkQueryTask(
    private val retryCount: Int,
    private val deepLinkUri: String,
    completion: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {
    // The coroutine body DeeplinkAction launches; completion is unused (the launch supplies its own).
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val params = HashMap<String, String>()
        params["deep_link"] = deepLinkUri
        if (params.isEmpty()) return
        // The request runs with NewsApiProvider through RequestHost.executeWithDefaults; the
        // result's error is checked first, then its data, which holds the HTTP response.
        val requestFlow = RequestHost.executeWithDefaults(NewsApiProvider) { DeepLinkRequestTask(params).run(this) }
        val retryCount = retryCount
        val deepLinkUri = deepLinkUri
        when {
            requestFlow.error != null -> {
                // Example: a network error at count 3 tracks the NetWork failure, the raised count
                // becomes 4, and the failure result is posted with no further attempt.
                if (retryCount == 3) {
                        UpEventUtils.trackBehavior("DeepLink_Fail", "Reason", "NetWork", "deeplinkUri", deepLinkUri, "httpCode", "", "retCode", "")
                }
                val retryCount = retryCount + 1
                if (retryCount >= 4) {
                    UpEventUtils.postDeepLinkHandler(LoadDeepLink(false, null))
                } else {
                    // The next attempt starts at once on a new IO scope tied to neither this call
                    // nor any lifecycle, and this call returns without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch { DeepLinkQueryTask(retryCount, deepLinkUri).run() }
                }
                return
            }
        }
        // With neither an error nor data present, the task ends without posting any LoadDeepLink
        // result.
        val rsp = requestFlow.data ?: return
        val httpCode = rsp.code()
        // Any HTTP status other than 200, such as 500, counts as a failed attempt under the same
        // retry rule.
        if (httpCode != 200) {
            if (retryCount == 3) {
                    UpEventUtils.trackBehavior("DeepLink_Fail", "Reason", "Others", "deeplinkUri", deepLinkUri, "httpCode", httpCode.toString(), "retCode", "")
            }
            val retryCount = retryCount + 1
            if (retryCount >= 4) {
                UpEventUtils.postDeepLinkHandler(LoadDeepLink(false, null))
            } else {
                CoroutineScope(Dispatchers.IO).launch { DeepLinkQueryTask(retryCount, deepLinkUri).run() }
            }
            return
        } else {
            val retryCount = retryCount
            val deepLinkUri = deepLinkUri
            val baseDto = rsp.body()
            if (baseDto == null) {
                // On the last attempt, the null-body failure is tracked only when lastShownTime
                // converts to a Long; the retry limit applies either way.
                if (retryCount == 3) {
                        val lastShownTime = UpEventUtils.lastShownTime?.toLong()
                        if (lastShownTime != null) {
                                UpEventUtils.trackBehavior("DeepLink_Fail", "Reason", "response body null", "deeplinkUri", deepLinkUri, "httpCode", httpCode.toString(), "retCode", "")
                        }
                }
                val retryCount = retryCount + 1
                if (retryCount >= 4) {
                    UpEventUtils.postDeepLinkHandler(LoadDeepLink(false, null))
                } else {
                    CoroutineScope(Dispatchers.IO).launch { DeepLinkQueryTask(retryCount, deepLinkUri).run() }
                }
                return
            } else if (!baseDto.isCodeOk) {
                val code = baseDto.code
                // Code -5007 ends the chain at once: NoNews is tracked on any attempt, a failure
                // is posted and lastShownTime is cleared, with no retry.
                if (code != -5007) {
                    // Codes -8 and -5 retry like other failures but are never tracked, even on the
                    // last attempt.
                    if (code == -8 || code == -5) {
                        val retryCount = retryCount + 1
                        if (retryCount >= 4) {
                            UpEventUtils.postDeepLinkHandler(LoadDeepLink(false, null))
                        } else {
                            CoroutineScope(Dispatchers.IO).launch { DeepLinkQueryTask(retryCount, deepLinkUri).run() }
                        }
                        return
                    } else {
                        if (retryCount == 3) {
                                UpEventUtils.trackBehavior("DeepLink_Fail", "Reason", "Others", "deeplinkUri", deepLinkUri, "httpCode", httpCode.toString(), "retCode", code.toString())
                        }
                        val retryCount = retryCount + 1
                        if (retryCount >= 4) {
                            UpEventUtils.postDeepLinkHandler(LoadDeepLink(false, null))
                        } else {
                            CoroutineScope(Dispatchers.IO).launch { DeepLinkQueryTask(retryCount, deepLinkUri).run() }
                        }
                        return
                    }
                } else {
                        UpEventUtils.trackBehavior("DeepLink_Fail", "Reason", "NoNews", "deeplinkUri", deepLinkUri, "httpCode", httpCode.toString(), "retCode", code.toString())
                    UpEventUtils.postDeepLinkHandler(LoadDeepLink(false, null))
                    UpEventUtils.lastShownTime = null
                    return
                }
            } else {
                val retryCount = retryCount
                val deepLinkUri = deepLinkUri
                val rsp = baseDto.data
                val retCode = baseDto.code
                if (rsp == null) {
                    if (retryCount == 3) {
                            UpEventUtils.trackBehavior("DeepLink_Fail", "Reason", "response data null", "deeplinkUri", deepLinkUri, "httpCode", httpCode.toString(), "retCode", retCode.toString())
                    }
                    val retryCount = retryCount + 1
                    if (retryCount >= 4) {
                        UpEventUtils.postDeepLinkHandler(LoadDeepLink(false, null))
                    } else {
                        CoroutineScope(Dispatchers.IO).launch { DeepLinkQueryTask(retryCount, deepLinkUri).run() }
                    }
                    return
                } else {
                    // A response whose data carries no news ends the task silently, with no retry
                    // and nothing posted.
                    val news = rsp.news ?: return
                    // newsType and type are set before saving because getNewsByPrecise looks the
                    // row up by newsId, type and newsType, so the saved row must carry the same
                    // values.
                    news.newsType = news.mediaId.toString()
                    news.type = "deeplink"
                    DbNewsRepository(NewsDb.getInstance(NewsApplication.getApplication())).run {
                        news.toString()
                        saveNews(news)
                        val dbNews = getNewsByPrecise(news.newsId, news.type, news.newsType)
                        try {
                            val mmkv = MMKV.defaultMMKV()
                            // If the row can't be read back, "deep_link_news" goes to mmkv.removeValueForKey
                            // instead of fresh JSON.
                            if (dbNews == null) {
                                mmkv.removeValueForKey("deep_link_news")
                            } else {
                                // The JSON written to the cache comes from the row read back, not
                                // from the fetched object, so the cache matches what the database
                                // holds.
                                val deepLinkNewsJson = getGson().toJson(dbNews)
                                try {
                                    MMKV.defaultMMKV().encode("deep_link_news", deepLinkNewsJson)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        news.toString()
                        // lastShownTime takes the newsId only after the cache step; the null-body
                        // check reads it on later queries, and the -5007 path clears it.
                        UpEventUtils.lastShownTime = news.newsId
                        // When the app is not in the foreground, restoreDeepLinkNews runs before
                        // the result is posted.
                        if (!ActivityLifecycleTracker.isForeground) {
                            UpEventUtils.restoreDeepLinkNews()
                        }
                        // Success is posted with the row read back, which is null if the lookup
                        // missed.
                        UpEventUtils.postDeepLinkHandler(LoadDeepLink(true, dbNews))
                        return
                    }
                }
            }
        }
    }
}
