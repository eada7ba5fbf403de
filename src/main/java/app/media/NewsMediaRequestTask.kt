/*
 * Refreshes news categories, a remote config file and the media catalog on a background coroutine,
 * with a flag that makes overlapping calls return early. run first refreshes categories when the
 * cached copy is over a day old. It then enqueues the config download when its stored time is over
 * a day old. Once CacheBoot reports first interaction, it pages media from the last saved
 * sequence. Pages build up in one instance's list until the server reports no more; then the
 * sequence is saved, the list is cached in the database, MediaFollowRefreshTask runs, and its
 * callback stores the refresh time and posts MediaLoadedEvent.
 */
package app.media

import app.request.RequestHost
import app.news.api.NewsApiProvider
import app.news.repository.DbNewsRepository
import app.settings.AppSettings
import app.boot.CacheBoot
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.MediaLoadedEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.SequenceReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.MediaSequenceResp
import com.telrenia.android.localnews.network.rsp.NewsCategoriesResponse
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newscache.MMKVNewsRepository
import okhttp3.OkHttpClient
import okhttp3.Request

class NewsMediaRequestTask {
    companion object {
        /**
         * Set before the coroutine starts and cleared only at its end, so a second run() while one
         * is in flight does nothing.
         */
        @Volatile
        private var isRunning = false

        fun run() {
            if (isRunning) {
                return
            }
            isRunning = true
            run {
                CoroutineScope(Dispatchers.IO).launch {
                    loadCategories()
                    var lastLoadJsTime = 0L
                    try {
                        // The key holds seconds. A missing key decodes as 0, so the first launch
                        // always fetches.
                        lastLoadJsTime = MMKV.defaultMMKV().decodeLong("LOAD_JS_TIME")
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (System.currentTimeMillis() / 1000 - lastLoadJsTime > 24 * 3600) {
                        try {
                            val client = OkHttpClient()
                            // enqueue returns at once, so the result is handled in JsMapCallback
                            // after this coroutine may have finished.
                            client.newCall(
                                Request.Builder()
                                    // The system property localnews.config.url points runs and tests at another server.
                                    .url(System.getProperty("localnews.config.url", "https://config.example/config/embed-inject.json"))
                                    .build()
                            ).enqueue(JsMapCallback())
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                    // One instance per run, so pages collected in its mediaList never mix with
                    // another run's.
                    val newsMediaRequestTask = NewsMediaRequestTask()
                    if (CacheBoot.isFirstInteractBooted()) {
                        var lastCallReqSequence = 0
                        var lastRequestMediaTime = 0L
                        try {
                            lastRequestMediaTime = MMKV.defaultMMKV().decodeLong("key_media_fresh_time")
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        try {
                            lastCallReqSequence = MMKV.defaultMMKV().decodeInt(
                                "media_req_sequence", 0
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Paging is skipped only when a sequence and a refresh time are both
                        // stored and the refresh is under a day old. This time is in milliseconds,
                        // unlike the second-based checks above. Example: sequence 57 refreshed 10
                        // hours ago is skipped; sequence 0 always pages.
                        if (!(lastCallReqSequence != 0 && lastRequestMediaTime != 0L && System.currentTimeMillis() - lastRequestMediaTime <= 24 * 3600 * 1000)) {
                            val sequence = try {
                                MMKV.defaultMMKV().decodeInt("media_req_sequence", 0)
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                0
                            }
                            val sequenceReq = SequenceReq(sequence, 100)
                            newsMediaRequestTask.loadMediaPage(sequenceReq)
                        }
                    }
                    isRunning = false
                }
            }
        }

        private suspend fun loadCategories(): Boolean {
            var lastQueryCateTime = 0L
            try {
                lastQueryCateTime = MMKV.defaultMMKV().decodeLong("key_category_last_update_time")
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            //在没有过缓存 或者 过期了
            if (System.currentTimeMillis() / 1000 - lastQueryCateTime <= 24 * 3600) return false
            val result =
                RequestHost.RequestHostDefaults.executeWithDefaults(NewsApiProvider) {
                    getNewsCategories()
                }
            val resp = result.data as BaseResponse<NewsCategoriesResponse>?
            val topList = resp?.data?.topList
            val list = resp?.data?.list
            // The update time is written only when both lists are non-empty. A partial response
            // leaves the old time in place, so the next run asks again.
            if (result.error == null && resp != null && !topList.isNullOrEmpty()) {
                //缓存起来,并更新请求缓存时间
                if (!list.isNullOrEmpty()) {
                    AppSettings.putLong(
                        "key_category_last_update_time",
                        System.currentTimeMillis() / 1000
                    )
                    AppSettings.putList("key_cache_news_media_category_top_list", topList)
                    AppSettings.putList("key_news_media_category_list", list)
                    return true
                }
            }
            return false
        }
    }

    private val mediaList = arrayListOf<NewsMedia>()
    private val mmkv = MMKVNewsRepository()

    // 本地新闻数据
    private val repository = DbNewsRepository(
        NewsDb.getInstance(NewsApplication.helper.getContext())
    )


    /**
     * Recurses once per page on the same instance, accumulating into mediaList. On any request
     * error it returns, and nothing collected so far is saved.
     */
    suspend fun loadMediaPage(sequenceReq: SequenceReq) {
        val lastCallReqSequence = sequenceReq.sequence
        val result =
            RequestHost.RequestHostDefaults.executeWithDefaults(NewsApiProvider) {
                getNewsMediaBySequence(sequenceReq)
            }
        val resp = result.data as BaseResponse<MediaSequenceResp>?
        val mediaSequenceResp = resp?.data
        if (result.error != null || mediaSequenceResp == null) {
            return
        }
        mediaSequenceResp.list?.let {
            if (it.isNotEmpty()) {
                mediaList.addAll(it)
                // Advances the cursor to the highest sequence in this page. Example: a page with
                // 101, 105 and 103 makes the next request start from 105.
                sequenceReq.sequence = it.maxOf { media ->
                    media.sequence
                }
            }
        }
        if (mediaSequenceResp.hasNext()) {
            loadMediaPage(sequenceReq)
        } else { //缓存数据到本地新闻库
            // With nothing collected, the saved sequence and refresh time stay as they were, so
            // the next run retries from the same point.
            if (mediaList.size <= 0) return
            try {
                // The sequence is saved before caching. The refresh time, though, is written only
                // in the callback below, so an interrupted follow refresh leaves paging due again.
                MMKV.defaultMMKV().encode("media_req_sequence", sequenceReq.sequence)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            repository.cacheMediaSource(
                mediaList
            )
            MediaFollowRefreshTask.run(object : MediaFollowRefreshTask.Callback {
                override fun onFinished() {
                    try {
                        MMKV.defaultMMKV().encode("key_media_fresh_time", System.currentTimeMillis())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    val event = MediaLoadedEvent()
                    // Posted under the event class's name as key. Listeners are notified only
                    // after the follow refresh reports it has finished.
                    EventBusHolder
                        .getInstance()?.post(
                            MediaLoadedEvent::class.java.name,
                            event
                        )
                }
            })
        }
    }

}
