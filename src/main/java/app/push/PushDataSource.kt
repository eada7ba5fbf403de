/*
 * Supplies news items for two kinds of push notification, normal and resident, by paging them from
 * the news API into the local database and then queuing their ids in the companion lists
 * normalPushIds and residentPushIds. fetchNormalPush and getResidentNews use timestamps kept in
 * MMKV to decide whether to reuse the queued ids or fetch again. They then drain the queue one id
 * at a time, skipping repeats of lastPushNews and of items in shownNews. The chosen item is marked
 * as push-shown in the repository and passed to the NewsLoadCallback, and onEmpty is called when
 * nothing is left. The queues and shownNews sit in the companion object, while the paging tokens
 * and lastPushNews belong to each instance.
 */
package app.push

import android.net.Uri
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PushReq
import com.tencent.mmkv.MMKV
import app.lifecycle.ActivityLifecycleTracker
import app.news.api.NewsApiProvider
import app.news.repository.DbNewsRepository
import app.settings.AppSettings
import app.utils.CrashReporter
import app.utils.DateUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import push.PushNotifyTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the paging state for the two feeds; the companion's instance is the shared object, though
 * the constructor is public.
 */
class PushDataSource {
    /**
     * Needs NewsApplication.INSTANCE at construction time, and that includes the companion's
     * instance, which is created together with the companion object.
     */
    val repository: DbNewsRepository = DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))
    /**
     * Stops a new non-forced resident fetch from starting while one is marked running;
     * processResidentNews clears it on each of its exits, and a successful fetch clears it at the
     * end.
     */
    private var residentFetchRunning = false
    /**
     * Paging token from the last normal-push response; it is reset to empty before a fresh fetch
     * and sent back to request the next page.
     */
    private var normalToken = ""
    private var residentToken = ""
    /**
     * The last resident item handed out; both feeds compare candidates against it by id, title and
     * link.
     */
    private var lastPushNews: News? = null

    companion object {
        /**
         * Queue of normal-push ids, taken from the front by fetchNormalPush and rebuilt by
         * getNormalPushNewsData.
         */
        val normalPushIds = ArrayList<Long>()
        val residentPushShowTimeKey = "last_resident_push_show_time"
        private val residentPushDataFetchTimeKey = "last_resident_push_data_fetch_time"
        val residentPushIds = ArrayList<Long>()
        val instance = PushDataSource()
        /**
         * Items handed out as normal pushes in the current fetch cycle; a normal refetch clears
         * it, and both feeds check candidates against it.
         */
        private var shownNews = ArrayList<News>()
        private const val normalPushDataFetchTimeKey = "last_normal_push_data_fetch_time"

        /** Takes a news item the user has already acted on out of the pending push queues. */
        fun removePush(newsId: Long) {
            // newsId is a Long, so this resolves to remove(element) and drops the first matching
            // id; it is not read as an index.
            normalPushIds.remove(newsId)
            residentPushIds.remove(newsId)
        }
    }

    /**
     * True when at least ten minutes (600,000 ms) have passed since the stored normal-push show
     * time and the app is not in the foreground.
     */
    fun canShowNormalPush(): Boolean {
        return getNormalPushGap(1000 * 60 * 10)
               && !ActivityLifecycleTracker.isForeground
    }

    /**
     * A key that was never written decodes as 0, so it counts as expired.
     */
    fun isPushTimeExpired(key:String):Boolean{
        val lastTime = try {
            MMKV.defaultMMKV().decodeLong(key)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        val now = System.currentTimeMillis() // 毫秒
        return now - lastTime >= 1000 * 60 * 10 // 10分钟
    }

    /**
     * Same check as canShowNormalPush, with a 1,800,000 ms gap.
     */
    fun canShowNormalPushLater(): Boolean {
        return getNormalPushGap(1000 * 60 * 30) // 普通通知：30分钟
               && !ActivityLifecycleTracker.isForeground
    }
    /**
     * gap is in milliseconds; with 600000 and a show time 9 minutes ago, now - lastTime is 540000
     * and the result is false.
     */
    private fun getNormalPushGap(gap: Int): Boolean {
        val lastTime = try {
            MMKV.defaultMMKV().decodeLong("last_normal_push_show_time")
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        val now = System.currentTimeMillis() // 毫秒
        return now - lastTime >= gap
    }

    fun isResidentPushExpired(): Boolean {
        return isPushTimeExpired(residentPushShowTimeKey)
    }

    /**
     * Expects epoch milliseconds, because isPushTimeExpired compares the stored value with
     * System.currentTimeMillis().
     */
    fun setResidentPushShowTime(time: Long) {
        try {
            MMKV.defaultMMKV().encode(residentPushShowTimeKey, time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Picks at most one normal-push item on an IO coroutine and reports it with onLoaded;
     * otherwise it calls onEmpty, and any throwable inside also ends in onEmpty.
     */
    fun fetchNormalPush(callback: NewsLoadCallback<News>) {
        // While the flag is set, this returns without calling the callback.
        if (PushNotifyTask.pushInProgress) return // 避免重复执行
        CoroutineScope(Dispatchers.IO).launch {
            PushNotifyTask.pushInProgress = true
            try {
                var newsId: Long? = null
                val pushTimeKey = normalPushDataFetchTimeKey
                val lastPushTime = try {
                    MMKV.defaultMMKV().decodeLong(pushTimeKey)
                } catch (e: Exception) {
                    e.printStackTrace()
                    0L
                }
                // The cache is reused only when the last fetch was under an hour ago and at least
                // two ids remain; fetched 40 minutes ago with one id left, the else branch fetches
                // again.
                if (System.currentTimeMillis() - lastPushTime < 1000 * 60 * 60
                    && normalPushIds.isNotEmpty() && normalPushIds.size >= 2
                ) {
                    // 如果在1小时内加载过新闻并且缓存中有新闻ID才使用缓存中的数据
                } else {
                    // A refetch starts a new cycle, so the duplicate history and the paging token
                    // are reset first.
                    shownNews.clear()
                    normalToken = ""
                    getNormalPushNewsData(PushReq(2, normalToken))

                    // 记录上次加载推送的时间
                    try {
                        // The time is stored whatever the fetch returned; since reuse also needs
                        // two queued ids, a fetch that left fewer runs again on the next call.
                        MMKV.defaultMMKV().encode(pushTimeKey, System.currentTimeMillis())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (normalPushIds.isEmpty()) {
                    callback.onEmpty()
                    return@launch
                }

                while (normalPushIds.isNotEmpty()) {
                    // Each id leaves the queue before it is examined, so skipped ids are not tried
                    // again.
                    newsId = normalPushIds.removeAt(0)
                    val news = getPushNews("news_push", newsId) ?: continue

                    // 如果是促销/op新闻，直接显示通知
                    if (news.isCustomNewsForPush()) {
                        // Custom items skip the cover and duplicate checks below, but they go into
                        // shownNews, so later candidates are compared against them.
                        repository.markNewsPushShow(news.newsId)
                        shownNews.add(news); news.pushShown = 1
                        repository.markNewsPushShow(news.newsId)
                        callback.onLoaded(news)
                        return@launch
                    }

                    // 没有封面的新闻不显示通知
                    if (!news.hasCover()) {
                        // 用户点击通知进去后会上报这条消息已展示，这里收到消息后更新数据库中的新闻信息
                        repository.markNewsPushShow(news.newsId)
                        continue
                    }

                    // Set by either check below; the skip happens only after both have run, so
                    // every match is marked shown.
                    var duplicate = false

                    // 避免重复通知
                    lastPushNews?.let {
                        // A candidate counts as a repeat if any one of id, title or link matches.
                        if (news.newsId == it.newsId || news.title == it.title || news.linkUrl == it.linkUrl) {
                            // 用户点击通知进去后会上报这条消息已展示，这里收到消息后更新数据库中的新闻信息
                            repository.markNewsPushShow(news.newsId)
                            duplicate = true
                        }
                    }

                    // 避免重复通知
                    shownNews.forEach {
                        if (news.newsId == it.newsId || news.title == it.title || news.linkUrl == it.linkUrl) {
                            // 用户点击通知进去后会上报这条消息已展示，这里收到消息后更新数据库中的新闻信息
                            repository.markNewsPushShow(news.newsId)
                            duplicate = true
                        }
                    }
                    if (duplicate) continue

                    // Recording the item makes later calls in this cycle skip items with the same
                    // id, title or link.
                    shownNews.add(news); news.pushShown = 1
                    repository.markNewsPushShow(news.newsId)
                    callback.onLoaded(news)
                    return@launch
                }

                callback.onEmpty()
            } catch (t: Throwable) {
                callback.onEmpty()
            }
        }
    }


    /**
     * Requests one page of normal-push news and stores it, then keeps requesting pages while fewer
     * than five are available and a token comes back; the last page rebuilds normalPushIds from
     * the database.
     */
    private suspend fun getNormalPushNewsData(req: PushReq) {
        val response =
            NewsApiProvider.execute { getPushNews(req) }
        val data = response.data
        // On an error or a missing body, the queue is left as it was.
        if (response.error != null || data == null) return
        data.data?.let {
            normalToken = it.token
            var normalPushNewsCount = 0
            // 缓存普通推送到数据库
            it.list?.let { news ->
                repository.addPushNews(2, news)
                normalPushNewsCount = repository.getNormalPushNewsCount(news.size)
            }
            // If a page leaves 3 usable items and a token is present, another request goes out
            // with that token; the recursion ends at 5 items or an empty token.
            if (normalPushNewsCount < 5 && it.token.isNotEmpty()) {
                // 可用数据量少于5条时，获取更多数据
                req.token = normalToken
                getNormalPushNewsData(req)
                return
            }
            // Cleared only once paging is done, so the queue comes from the database, not from the
            // response.
            normalPushIds.clear()

            // 从数据库加载未展示的普通推送新闻
            val newses = repository.getNormalPushNews(normalPushNewsCount)
            // The hot ones feed the full-screen hot news card (HotNewsPushActivity), three at most.
            AppSettings.putList("top_hot_news", newses?.filter { it.isHot == 1 }?.take(3))
            // add(0, …) puts each id at the front, so the queue holds the reverse of database
            // order and fetchNormalPush takes the last-returned item first.
            newses?.forEach { news ->
                runCatching {
                    if (!normalPushIds.contains(news.newsId))
                        normalPushIds.add(0, news.newsId)
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }
    }


    /**
     * Returns null instead of throwing and reports the error; callers treat null as an id to skip.
     */
    private fun getPushNews(type: String, newsId: Long): News? {
        return try {
            repository.db.newsDao().getNewsDetail(type, newsId)
        } catch (t: Throwable) {
            CrashReporter.report("getPushNews", t)
            null
        }
    }

    /**
     * Picks how many resident items to request from the time of day and the last fetch time; 0
     * means serve only from the queue.
     */
    suspend fun getResidentNews(callback: NewsLoadCallback<News>) {
        // Seconds since midnight: 3600*7 = 25200 is 07:00 and 3600*22 = 79200 is 22:00.
        val now = DateUtils.getSecondsSinceMidnight()
        // 分时段获取不同数量的数据：
        //   0-7点      1小时加载一次     10条
        //   22-24点    1小时加载一次     20条
        //   其他时段   30分钟加载一次    20条
        var count: Int
        val currentTime = System.currentTimeMillis()
        val lastLoadTime = try {
            MMKV.defaultMMKV().decodeLong(residentPushDataFetchTimeKey)
        } catch (e: Exception) {
            e.printStackTrace()
            0L
        }
        // 0-7点
        if (now in 0L until 3600L * 7) {
            // At 03:00, fetched 20 minutes ago with 6 queued ids: 1,200,000 < 3,600,000 and 6 ≥ 5,
            // so count is 0.
            count = if (currentTime - lastLoadTime < 3600000
                && residentPushIds.isNotEmpty() && residentPushIds.size >= 5
            ) {
                0
            } else {
                10
            }
            // 22-24点
        } else if (now in 3600L * 22 until 3600L * 24) {
            count = if (currentTime - lastLoadTime < 3600000
                && residentPushIds.isNotEmpty() && residentPushIds.size >= 5
            ) {
                0
            } else {
                20
            }
            // 其他时段
        } else {
            count = if (currentTime - lastLoadTime < 1800000
                && residentPushIds.isNotEmpty() && residentPushIds.size >= 5
            ) {
                0
            } else {
                20
            }
        }

        if (count == 0) {
            processResidentNews(callback)
        } else {
            // 重置token
            residentToken = ""
            // Read before the fetch: with ids already queued, one is served at once and the fetch
            // only refills the queue; with none queued, the item is served after the fetch.
            val needLoadNewsFromDb = residentPushIds.isEmpty()
            // 缓存中还有新闻时先展示缓存中的新闻
            if (!needLoadNewsFromDb) processResidentNews(callback)
            // Does nothing if an earlier non-forced fetch is still marked running.
            getResidentNewsData(req = PushReq(1, residentToken), count = count, force = false)

            // 记录上次加载推送的时间
            try {
                MMKV.defaultMMKV().encode(residentPushDataFetchTimeKey, System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 如果本次不需要显示，则返回
            if (!needLoadNewsFromDb) return

            processResidentNews(callback)
        }
    }

    /**
     * Requests resident pages until at least half of count is usable or no token is returned, then
     * rebuilds residentPushIds from the database.
     */
    private suspend fun getResidentNewsData(req: PushReq, count: Int, force: Boolean) {
        if (residentFetchRunning && !force) return
        residentFetchRunning = true
        val response =
            NewsApiProvider.execute { getPushNews(req) }
        val data = response.data
        if (response.error != null || data == null) return
        data.data?.let {
            residentToken = it.token
            var count2 = 0
            it.list?.let { news ->
                // 加载推送的预加载图
                withContext(Dispatchers.IO) {
                    val glide = Glide.with(NewsApplication.INSTANCE.applicationContext)
                    news.forEach { news ->
                        glide.load(Uri.parse(news.orgImgUrl))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .preload()
                    }
                }
                // 缓存驻留推送到数据库
                repository.addPushNews(1, news)
                count2 = repository.getResidentNewsCount(count)
            }
            // 可用数据量小于所需量的一半时，获取更多数据
            if (count2 < count / 2 && it.token.isNotEmpty()) {
                req.token = residentToken
                getResidentNewsData(req, count, true)
                return
            }
            residentPushIds.clear()

            // 加载新闻
            val listNews = repository.getResidentNews(count)

            // 缓存目前可用的所有新闻
            listNews?.forEach { news ->
                runCatching {
                    // Ids are appended here, unlike the normal queue, so database order is kept.
                    if (!residentPushIds.contains(news.newsId)) residentPushIds.add(news.newsId)
                }.onFailure {
                    it.printStackTrace()
                }
            }
            residentFetchRunning = false
        }
    }

    /**
     * Pops resident ids until one passes the duplicate checks, then sets it as lastPushNews, marks
     * it shown and delivers it; an empty queue or an exception ends in onEmpty.
     */
    private suspend fun processResidentNews(callback: NewsLoadCallback<News>) {
        if (residentPushIds.isEmpty()) {
            residentFetchRunning = false
            callback.onEmpty()
            return
        }
        var news: News? = null
        while (true) {
            // A candidate found on one pass is delivered at the top of the next pass, unless a
            // duplicate check reset news to null.
            val current = news
            if (current != null) {
                lastPushNews = current
                // 用户点击通知进去后会上报这条消息已展示，这里收到消息后更新数据库中的新闻信息
                repository.markNewsPushShow(current.newsId)
                residentFetchRunning = false
                callback.onLoaded(current)
                return
            }
            try {
                if (residentPushIds.isEmpty()) {
                    residentFetchRunning = false
                    callback.onEmpty()
                    return
                }
                val id = residentPushIds[0]
                residentPushIds.remove(id)
                val pushNews = getPushNews("resident_push", id) ?: continue
                news = pushNews

                // 和上次展示的新闻相同时，更新上次展示的新闻并清除记录
                lastPushNews?.let { last ->
                    if (last.newsId == pushNews.newsId || last.title == pushNews.title || last.linkUrl == pushNews.linkUrl) {
                        // 用户点击通知进去后会上报这条消息已展示，这里收到消息后更新数据库中的新闻信息
                        repository.markNewsPushShow(last.newsId)
                        // Clearing lastPushNews means the next candidate is not compared with this
                        // item again.
                        lastPushNews = null
                        news = null
                    }
                }

                // 避免重复通知
                shownNews.forEach {
                    if (it.newsId == pushNews.newsId || it.title == pushNews.title || it.linkUrl == pushNews.linkUrl) {
                        // 用户点击通知进去后会上报这条消息已展示，这里收到消息后更新数据库中的新闻信息
                        repository.markNewsPushShow(it.newsId)
                        // Also drops lastPushNews, so a later candidate is checked only against
                        // shownNews.
                        lastPushNews = null
                        news = null
                    }
                }
            } catch (e: Exception) {
                residentFetchRunning = false
                callback.onEmpty()
                return
            }
        }
    }
}
