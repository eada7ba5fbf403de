package app.offline

import app.news.api.NewsApiProvider
import app.news.repository.DbNewsRepository
import app.request.RetryPolicy
import app.utils.CrashReporter
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.OfflineNews
import com.telrenia.android.localnews.network.req.DownloadReq
import com.tencent.mmkv.MMKV
import eventbus.EventBus
import eventbus.EventBusHolder

/**
 * Downloads a batch of news for offline reading (/api/news/download) and keeps it in the news
 * table as type "offline", in download order in offline_news. Progress goes out as OfflineEvent:
 * START with the total, DOWN per saved item, then END, NO_DATA or FAIL.
 */
object OfflineDownloadManager {

    /** True while a download runs; a second start is ignored meanwhile. */
    @Volatile
    var isDownloading = false

    /** Set by the button's Cancel: the running download saves no further item. */
    @Volatile
    var isCancelled = false

    fun cancel() {
        isCancelled = true
    }

    /**
     * auto is true when the Wi-Fi change started it rather than the user; both download the same
     * batch size, the count chosen in the offline settings (60 by default).
     */
    suspend fun download(auto: Boolean) {
        synchronized(this) {
            if (isDownloading) return
            isDownloading = true
            isCancelled = false
        }
        try {
            val count = try {
                MMKV.defaultMMKV().decodeInt("count_download_key", 60)
            } catch (e: Exception) {
                e.printStackTrace()
                60
            }
            var failed = false
            var saved = false
            NewsApiProvider.collect(
                NewsApiProvider.asFlow { downloadNews(DownloadReq(count)) },
                RetryPolicy(false, null),
                { failed = true },
                { page ->
                    val list = page.list.orEmpty()
                    if (list.isEmpty()) {
                        post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_NO_DATA, 0, 0))
                        saved = true
                    } else {
                        save(list)
                        saved = true
                    }
                }
            )
            if (failed) {
                post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_FAIL, 0, 0))
            } else if (!saved) {
                post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, 0, 0))
            }
        } finally {
            isDownloading = false
        }
    }

    private suspend fun save(list: List<com.telrenia.android.localnews.model.News>) {
        val repository = DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
        val total = list.size
        post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_START, 0, total))
        list.forEachIndexed { index, news ->
            if (isCancelled) return@forEachIndexed
            try {
                news.type = NewsModel.TYPE_OFFLINE
                // Offline keeps its own row, as each push type does, so a news that another list
                // stored is still stored for offline reading.
                if (repository.db.newsDao().getNewsDetail(news.type, news.newsId) == null) {
                    news.createTime = System.currentTimeMillis()
                    news.hotCommentJson = news.hotCommentToJson()
                    news.customInfoJson = news.customInfoToJson()
                    news.coverListJson = news.coverListToJson()
                    repository.db.newsDao().insertNews(news)
                }
                repository.db.offlineNewsDao().insertOrUpdate(OfflineNews(news.newsId))
            } catch (e: Exception) {
                CrashReporter.report("offlineDownload", e)
            }
            post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_DOWN, index + 1, total))
        }
        isDownloading = false
        post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, total, total))
    }

    private fun post(event: OfflineEvent) {
        (EventBusHolder.get() as EventBus?)?.post(OfflineEvent::class.java.name, event)
    }
}
