/*
 * Loads several news feeds (local, for-you, follow, category, headlines, topic and top news),
 * keeps them in the database through dbRepository, and hands each page to the screen as a
 * NewsLiveData posted to that feed's MutableLiveData. Most loads run on viewModelScope with
 * Dispatchers.IO and pass NewsApiProvider.collect a request flow, a RetryPolicy, a failure
 * callback and a success callback. The nested loader classes supply those callbacks as function
 * objects that read and write this view model's paging state: tokens, retry counters and has-more
 * flags. A failed load is relaunched up to three more times through a shared counter. After that,
 * a first page falls back to what the database holds, and a later page posts an empty list. A
 * successful load saves the response, reads the feed back from the database, marks the last item
 * isLast and posts it. Mediator LiveData join the hot-word news with cover flags for the home
 * pops.
 */
package app.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import eventbus.EventBus
import eventbus.EventBusHolder
import app.location2.CityLocator
import app.news.api.NewsApi
import app.news.api.NewsApiProvider
import app.request.RetryPolicy
import app.request.RetryPredicate
import app.settings.AppSettings
import app.utils.CrashReporter
import app.utils.DateUtils
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.HeadlinesNews
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.LocalNewsReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.TopictReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.tencent.mmkv.MMKV
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import viewmodel.updateMediaFollow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import newscache.WeatherCacheRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.newsdetail2.TopicRequestJob
import kotlinx.coroutines.CoroutineScope

/**
 * The *FirstPage flags make the first call for each feed do the real load. Every later call only
 * posts an empty list with the same loadKey.
 *
 * Holds the paging state for the news lists and posts results to categoryNewsLiveData and
 * followNewsLiveData, so background loaders use postValue rather than setValue.
 */
class NewsViewModel : BaseViewModel() {
   var localFirstPage = true
    var hotFirstPage = true
    var headLinesFirstPage = true
    var categoryFirstPage = true
    var recommendFirstPage = true
    /**
     * Gets pages from LocalNewsLoader and its callbacks, and the empty page loadRecommendNews
     * posts when a local response has no items but still has a token.
     */
    val localNewsLiveData = MutableLiveData<NewsLiveData>()
    val hotNewsLiveData = MutableLiveData<NewsLiveData>()
    val followNewsLiveData = MutableLiveData<NewsLiveData>()
    private val reservedLiveData = MutableLiveData<NewsLiveData>()
    /**
     * Joined with followNewsLiveData in followMediaPairLiveData, so an observer of the pair sees
     * the follow page and the followed-media item together.
     */
    val followMediaLiveData = MutableLiveData<NewsModel.FollowMediaItem>()
    val categoryNewsLiveData = MutableLiveData<NewsLiveData>()
    val headLinesLiveData = MutableLiveData<NewsLiveData>()
    val followMediaPairLiveData = PairMediatorLiveData(followNewsLiveData, followMediaLiveData)
    val recommendNewsLiveData = MutableLiveData<News>()
    /**
     * Gets topic pages from fetchTopicPage, and the empty pages that loadNewsFeed posts after its
     * first call.
     */
    val recommendPageLiveData = MutableLiveData<NewsLiveData>()

    /**
     * Filled by getBackHotWordRecommendNews, possibly with null; it is the first source of
     * hotWordMixLiveData.
     */
    val backHotWordLiveData = MutableLiveData<News>()
    /**
     * The home pop's flag under the name MainActivity posts it by: true once the pop exists, so
     * navigateHomeTab hands the waiting hot-word news to it.
     */
    val hotWordDialogShowing get() = topNewsCoverLiveData
    /** Set by the Java observers that open or refresh the feed tabs. */
    var loading = false
    /**
     * Filled by getNonDeepLinkHotWordRecommendNews; both topNewsMixLiveData and navigateHomeTab
     * are built on it.
     */
    private val nonDeepLinkRecommendLiveData = MutableLiveData<News>()

    /**
     * Its retry predicate accepts every error, so any failure may be retried before collect gives
     * up. The nested CheckUpdate class retries only on cancellation. A failure posts null to
     * versionLiveData, and a success posts the VersionResp.
     */
    fun checkUpdate() {
        viewModelScope.launch(Dispatchers.IO) {
            // Across this class, collect takes the request flow, the retry policy, the failure
            // callback and the success callback, in that order.
            NewsApiProvider.collect(
                NewsApiProvider.asFlow { checkVersion() },
                RetryPolicy(true) { true },
                { versionLiveData.postValue(null) },
                { versionLiveData.postValue(it) }
            )
        }
    }

    /** True is posted once a followMedia call has changed the media's follow state. */
    val followResultLiveData = MutableLiveData<Boolean>()

    /** follow is the current state (1 followed): 1 unfollows, 0 follows. from is the report source. */
    fun followMedia(mediaId: Int, follow: Int, from: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a non-null result from updateMediaFollow posts true. A null result posts
            // nothing, so an observer gets no signal that the change failed.
            if (dbRepository.updateMediaFollow(mediaId, follow, from) != null) {
                followResultLiveData.postValue(true)
            }
        }
    }

    private val recommendPageSize = 100L

    /** Loads the Local tab: type 0 refreshes (weather too), any other type asks for the next page. */
    fun loadLocalNews(loadKey: Int) {
        // LocalNewsLoader is called as a function through its operator invoke. That call runs the
        // whole load, including weather on a refresh, the retries and the fallbacks.
        viewModelScope.launch(Dispatchers.IO) {
            LocalNewsLoader(loadKey, this@NewsViewModel)()
        }
    }

    /** Loads page loadKey (from 1) of the news of the followed media. */
    fun loadFollowNews(page: Int) {
        // FollowNewsLoader has no retry of its own; a failure goes straight to
        // FollowNewsErrorHandler.
        viewModelScope.launch(Dispatchers.IO) {
            FollowNewsLoader(page, this@NewsViewModel).load()
        }
    }

    /**
     * The first call fetches the topic news (topicNewsList, topicMaxCreateTime, topicCreateTime)
     * before it posts an empty page. Every later call posts the empty page at once from the
     * caller's thread. Either way hotNewsLiveData gets an empty list carrying loadKey.
     */
    fun loadHotNews(loadKey: Int) {
        if (hotFirstPage) {
            viewModelScope.async(Dispatchers.IO) {
                fetchTopicNews()
                val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
                newsLiveData.loadKey = loadKey
                newsLiveData.news = arrayListOf()
                hotFirstPage = false
                hotNewsLiveData.postValue(newsLiveData)
            }
        } else {
            hotFirstPage = false
            val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
            newsLiveData.loadKey = loadKey
            newsLiveData.news = arrayListOf()
            hotNewsLiveData.postValue(newsLiveData)
        }
    }

    /**
     * The dataSource mutex makes this lookup and getNonDeepLinkHotWordRecommendNews run one at a
     * time. They are the only holders of that mutex in this class.
     */
    fun getBackHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO) {
            dataSource.withLock {
                // The result can be null, either because there is no hot-word news or because none
                // with a cover turned up within the retries. Null is posted as well, so observers
                // must handle it.
                val news = getRecommendWithCover(0)
                news.toString()
                news?.newsId
                backHotWordLiveData.postValue(news)
            }
        }
    }

    /**
     * Posts an empty local page that keeps loadKey. LocalNewsCollector calls this when a response
     * has no items but its token says more pages exist.
     */
    fun loadRecommendNews(loadKey: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
            newsLiveData.loadKey = loadKey
            newsLiveData.news = arrayListOf()
            localNewsLiveData.postValue(newsLiveData)
        }
    }

    /**
     * Same lookup as getBackHotWordRecommendNews under the same mutex, but the result goes to the
     * source of topNewsMixLiveData and navigateHomeTab.
     */
    fun getNonDeepLinkHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO) {
            dataSource.withLock {
                val news = getRecommendWithCover(0)
                news.toString()
                news?.newsId
                nonDeepLinkRecommendLiveData.postValue(news)
            }
        }
    }

    /**
     * Loads page loadKey of the category's news from /api/news/preferenceNews, keeps it under the
     * category's name and posts every stored news of the category with loadKey.
     */
    fun loadCategoryNews(category: NewsCategory, loadKey: Int) {
            // Pages are 20 items. Only CancellationException is retried inside collect; every
            // other error goes to CategoryNewsErrorHandler, which relaunches this method while
            // categoryRetryCount is below 3.
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
                    NewsApiProvider.collect(
                        NewsApiProvider.asFlow { getPreferenceNews(PreferenceNewsReq(category.id, loadKey, 20)) },
                        RetryPolicy(true, CategoryNewsLoader.CancellationPredicate()),
                        CategoryNewsLoader.CategoryNewsErrorHandler(this@NewsViewModel, category, loadKey, newsLiveData)
                    ) { data ->
                    categoryRetryCount = 0
                    // The tab's own pages are kept here: a news row stored by another feed keeps
                    // that feed's type, so the category cannot be read back from the news table.
                    if (loadKey == 1) categoryNews.clear()
                    // Each item's type is overwritten with the category name before it is saved.
                    // CategoryNewsFallback looks the rows up again by that name with
                    // getPreferenceNews(true, category.name).
                    data.list?.forEach {
                        it.type = category.name
                        dbRepository.saveNews(it)
                        // The detail opens a row by its stored id.
                        it.id = dbRepository.getNewsByNewsId(it.newsId)?.id ?: 0
                        // Deduplicates by newsId and keeps the first copy, so a later page that
                        // repeats an earlier item does not show it twice.
                        if (categoryNews.none { n -> n.newsId == it.newsId }) categoryNews.add(it)
                    }
                    // The snapshot holds every page kept since the last page 1, not only this
                    // response. For example, page 1 with 20 items and then page 2 with 20 new ones
                    // posts 40 items with loadKey 2.
                    val results = categoryNews.toList()
                    val list = mutableListOf<NewsModel>()

                    // The News objects in categoryNews live across pages, so isLast is cleared on
                    // every item first. Without that, the previous page's last item would still be
                    // marked last.
                    for (index in results) {
                        index.isLast = false
                        list.add(NewsModel.PreferenceNewsItem(index))
                    }

                    // An empty list makes last() throw. The exception is printed and the empty
                    // list is still posted.
                    try {
                        (list.last() as NewsModel.PreferenceNewsItem).news.isLast = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    newsLiveData.news = list
                    newsLiveData.loadKey = loadKey
                    categoryFirstPage = false
                    categoryNewsLiveData.postValue(newsLiveData)
                    }
                } catch (e: Exception) {
                    // Reports anything the launched block throws under the tag categoryNews. It
                    // does not post to categoryNewsLiveData, so the tab gets no page from that
                    // failure.
                    CrashReporter.report("categoryNews", e)
                }
            }
    }

    /**
     * Looks up the hot-word recommend news and asks again while the result has no cover. Counts 0
     * through 6 allow at most seven lookups; at count 6 a coverless result returns null. A null
     * lookup returns null at once, with no retry.
     */
    private suspend fun getRecommendWithCover(retryCount: Int): News? {
        val recommendNews = dbRepository.getHotWordRecommendNews()
        if (recommendNews != null) {
            if (recommendNews.hasCover()) {
                return recommendNews
            } else {
                if (retryCount > 5) {
                    //超过重试次数
                    return null
                }
                //重试
                return getRecommendWithCover(retryCount + 1)
            }
        } else {
            return null
        }
    }


    /**
     * The first call loads the topic page at loadKey through fetchTopicPage. Every later call
     * posts an empty page with the same loadKey to recommendPageLiveData.
     */
    fun loadNewsFeed(loadKey: Int) {
        if (recommendFirstPage) {
            viewModelScope.launch(Dispatchers.IO) {
                val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
                newsLiveData.news = arrayListOf()
                newsLiveData.loadKey = loadKey

                recommendFirstPage = false
                fetchTopicPage(newsLiveData)
            }
        } else {
            recommendFirstPage = false
            val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
            newsLiveData.news = arrayListOf()
            newsLiveData.loadKey = loadKey
            recommendPageLiveData.postValue(newsLiveData)
        }
    }

    @JvmField var refreshing = false

    /** Loads one page of the topic screen; pull-to-refresh calls it with page 1. */
    fun loadPage(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            fetchTopicPage(NewsLiveData(arrayListOf(), page))
        }
    }

    /**
     * Fetches page newsLiveData.loadKey of the topic news (cut off at topicMaxCreateTime) and posts
     * it with the next page as loadKey. On failure the cached topic news are posted instead.
     */
    private suspend fun fetchTopicPage(newsLiveData: NewsLiveData) {
        val page = newsLiveData.loadKey
        // Pages are 10 items, cut off at topicMaxCreateTime. That value stays 0 until
        // fetchTopicNews has read a response.
        val result = NewsApiProvider.execute { fetchSpecialNews(TopictReq(page, 10, topicMaxCreateTime)) }
        val list = result.data?.data?.list
        // A failed request and a response without a list both take the fallback task.
        if (result.error != null || list == null) {
            TopicNewsListTask(this, newsLiveData).run()
        } else {
            list.forEach {
                // Rows are saved as TYPE_TOPIC; their id is then read back so each posted item
                // carries its stored row id.
                it.type = NewsModel.TYPE_TOPIC
                dbRepository.saveNews(it)
                // The detail opens a row by its stored id.
                it.id = dbRepository.getNewsByNewsId(it.newsId)?.id ?: 0
            }
            newsLiveData.news = list.map { NewsModel.TopicNewsItem(it) }
            // Page 1 is posted with loadKey 2, so the next load-more asks for page 2.
            newsLiveData.loadKey = page + 1
            recommendPageLiveData.postValue(newsLiveData)
        }
        refreshing = false
    }

    /**
     * The token from the last headlines response. It is 0 until the first success, and every later
     * page starts from it.
     */
    private var headLinesTime = 0L
    fun headLinesNews(loadKey: Int) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // With no saved token, or on a refresh (page 1), the request starts from the
                    // current time. After that it continues from the time the last response gave.
                    val startTime = if (headLinesTime == 0L || loadKey == 1) {
                        System.currentTimeMillis()
                    } else {
                        headLinesTime
                    }
                    val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
                    // Every error may be retried inside collect. A final failure posts an empty
                    // page with the same loadKey, not loadKey + 1, so the next load-more asks for
                    // that page again.
                    NewsApiProvider.collect(
                        NewsApiProvider.asFlow { getNewestNews(NewestReq(loadKey, 20, 1, startTime)) },
                        RetryPolicy(true) { true },
                        {
                            headLinesFirstPage = false
                            newsLiveData.loadKey = loadKey
                            newsLiveData.news = arrayListOf()
                            headLinesLiveData.postValue(newsLiveData)
                        },
                        { data ->
                            headLinesTime = if (data.token.isEmpty()) {
                                System.currentTimeMillis()
                            } else {
                                data.token.toLong()
                            }
                            // Items are saved first and then read back from the database, so the
                            // posted list is the database's view, not the raw response. A refresh
                            // starts the headlines list again.
                            if (loadKey == 1) dbRepository.cleanHeadlinesNews()
                            dbRepository.insertNews(data.list?.toMutableList() ?: mutableListOf())
                            dbRepository.insertHeadlinesNews(data.list?.map { HeadlinesNews(it.newsId) } ?: listOf())
                            // The page is read from the database by loadKey, not taken from the
                            // response list.
                            val news = dbRepository.getHeadLinesNews(loadKey)
                            newsLiveData.news = news
                            // The posted key is the next page, which the load-more action asks for.
                            newsLiveData.loadKey = loadKey + 1
                            headLinesFirstPage = false
                            headLinesLiveData.postValue(newsLiveData)
                        }
                    )
                } catch (e: Throwable) {
                    CrashReporter.report("headLinesNews", e)
                }
            }
    }

    val newsDetailLiveData = MutableLiveData<News?>()
    private val pendingList = ArrayList<Any>()
    /**
     * The same instance is reached as cacheStore, which LocalNewsLoader uses to fill the weather
     * lists on a refresh.
     */
    private val weatherCacheRepository = WeatherCacheRepository()
    /**
     * Cleared and refilled with weatherForecastList each time the local feed refreshes (type 0).
     */
    val weatherList = ArrayList<WeatherInfo>()
    private val weatherBackupList = ArrayList<WeatherInfo>()
    /**
     * Filled by topNews with at most eight unread news, plus one empty News placeholder at the
     * end.
     */
    val topNewsList = mutableListOf<News>()
    /**
     * fetchTopicNews replaces its contents after each successful response. A response with a null
     * or empty list leaves it empty.
     */
    val topicNewsList = ArrayList<News>()
    /**
     * The newsIds already in topNewsList, used to skip duplicates across the pages topNews walks
     * through. -1 records that the placeholder was added.
     */
    private val readNewsIds = mutableListOf<Long>()

    var weatherCacheKey = ""
    /**
     * Set from the topic response's count, or 0 when the count is missing.
     */
    private var topicCount = 0
    /**
     * The cut-off that fetchTopicPage sends with every TopictReq. It comes from the last topic
     * response, or 0 when that response had none.
     */
    var topicMaxCreateTime = 0L
    /** When the for-you topic card was fetched; the topic screen opens with the news up to then. */
    var topicCreateTime = 0L

    /**
     * Resets a daily counter when the stored day changes, fetches the topic card and updates the
     * stored topic id, click flag and day. It then replaces topicMaxCreateTime, topicCount and
     * topicNewsList.
     */
    private suspend fun fetchTopicNews() {
        val date = AppSettings.getString("key_get_topic_news_date")
        val topicId = AppSettings.getString("key_topic_id")
        // The stored date is compared with today's DateUtils.formatDate value. On a new day the
        // total count is set back to 0 and today's date is stored.
        if (DateUtils.formatDate(System.currentTimeMillis()) != date) {
            AppSettings.putInt(
                "key_get_topic_news_total_count", 0
            )
            AppSettings.putString(
                "key_get_topic_news_date", DateUtils.formatDate(System.currentTimeMillis())
            )
        }
        // Set before the request, so it moves forward even when the request then fails.
        topicCreateTime = System.currentTimeMillis()
        val result = NewsApiProvider.execute { TopicRequestJob()(this) }
        val newsRsp = result.data
        // On failure it returns early, so topicNewsList, topicMaxCreateTime and topicCount keep
        // their earlier values.
        if (result.error != null || newsRsp == null) {
            return
        }

        val list = newsRsp.data?.list
        val resp: String? = newsRsp.data?.topicId
        // A different topic id, including a null id in the response, clears the clicked flag. Only
        // a non-null new id is written back.
        if (topicId != resp) {
            try {
                MMKV.defaultMMKV().encode("key_topic_news_clicked", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (resp != null) {
                try {
                    MMKV.defaultMMKV().encode("key_topic_id", resp)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // A missing value becomes 0, and fetchTopicPage then sends 0 as its cut-off.
        topicMaxCreateTime = newsRsp.data?.maxCreateTime ?: 0L
        list?.size
        topicCount = newsRsp.data?.count ?: 0
        val date1 = DateUtils.formatDate(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().encode("key_get_topic_news_date", date1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Cleared only after a successful response. The list then holds exactly this response's
        // items.
        topicNewsList.clear()
        if (!list.isNullOrEmpty()) {
            topicNewsList.addAll(list)
        }
    }

    /**
     * Used as the local feed's retry counter. LocalNewsRetry increments it, and a success or an
     * exhausted retry resets it to 0.
     */
    var pageIndex = 0
    val mediaListLiveData = MutableLiveData<List<NewsMedia>>()
    /**
     * Holds null after a failed version check and the VersionResp after a successful one.
     */
    val versionLiveData = MutableLiveData<VersionResp?>()

    /**
     * The paging token for getHotNewsV2. An empty value asks for the first page; a refresh resets
     * it, and each response replaces it.
     */
    private var topNewsToken = ""

    /**
     * Serialises the two hot-word recommend lookups, getBackHotWordRecommendNews and
     * getNonDeepLinkHotWordRecommendNews.
     */
    private val dataSource = Mutex()

    val topNewsLiveData = MutableLiveData<Boolean>()
    val topNewsCoverLiveData = MutableLiveData<Boolean>()

    /**
     * Built from the non-deep-link hot-word news and two flags.
     */
    val topNewsMixLiveData = TripleMediatorLiveData(nonDeepLinkRecommendLiveData, topNewsCoverLiveData, topNewsLiveData)
    /** The exit flag of the back hot-word pop: posted by the second back press on the home screen. */
    val hotWordLiveData = MutableLiveData<Boolean>()
    val hotWordCoverLiveData = MutableLiveData<Boolean>()
    /**
     * Built from the back hot-word news, its cover flag and the exit flag.
     */
    val hotWordMixLiveData = TripleMediatorLiveData(backHotWordLiveData, hotWordCoverLiveData, hotWordLiveData)

    /**
     * Walks the hot-news pages, following the token, until topNewsList holds eight unread news or
     * the token runs out. On a refresh it first clears the list, the seen ids and the token.
     */
    suspend fun topNews(refresh: Boolean) {
        if (refresh) {
            readNewsIds.clear()
            topNewsList.clear()
            topNewsToken = ""
        }
        val ret = NewsApiProvider.execute { getHotNewsV2(HotNewsReq(topNewsToken)) }
        val response = ret.data
        val exception = ret.error
        // A failed request returns without adding the placeholder, so the list may end with no
        // placeholder.
        if (exception != null || response == null) {
            exception.toString()
            return
        }
        // The token is replaced before the list is checked, so a response whose list is null still
        // moves the paging position on.
        topNewsToken = response.data?.token ?: ""
        val list = response.data?.list ?: return
        list.size
        list.map { news ->
            if (topNewsList.size < 8) {
                news.newsType = news.mediaId.toString()
                news.type = "top"
                dbRepository.saveNews(news)
                val dbNews = dbRepository.getNewsByNewsId(news.newsId)
                // The read flag comes from the row read back from the database. Only unread news
                // not seen before are added.
                if (dbNews != null && dbNews.isRead == 0) {
                    if (!readNewsIds.contains(dbNews.newsId)) {
                        readNewsIds.add(dbNews.newsId)
                        topNewsList.add(dbNews)
                    }
                }
            }
        }
        topNewsList.size
        // An empty token means no more pages. The placeholder is added only if at least one news
        // made it into the list.
        if (topNewsToken.isEmpty()) {
            // Id -1 guards the single empty placeholder item at the end of the list
            if (topNewsList.isNotEmpty() && !readNewsIds.contains(-1L)) {
                readNewsIds.add(-1L)
                topNewsList.add(News())
            }
            return
        }
        // Too few unread news and a next token: fetch the next page recursively. For example, 5
        // unread on page one and 6 on page two fill the list to 8, and the placeholder makes it 9.
        if (topNewsList.size < 8) {
            topNewsList.size
            topNews(false)
            return
        }
        topNewsList.size
        if (!readNewsIds.contains(-1L)) {
            readNewsIds.add(-1L)
            topNewsList.add(News())
        }
    }

    var topicPosition = 0
    /**
     * The local feed's paging token. LocalNewsCollector stores each response's token here, and
     * LocalNewsRequestFlow sends it with the next request.
     */
    var topicDate = ""
    private var newsToken = ""
    /**
     * Private and set only to false, in LocalNewsCollector. So NewLocalNewsEvent is posted at most
     * once for each instance of this view model.
     */
    private var hasMoreTopic = true
    /**
     * The local feed's has-more flag. It is true while the last local response had a non-empty
     * token, and it is set true again on a refresh and after a failed load-more.
     */
    var hasMoreTopNews = true
    private var recommendPageIndex = 0
    private var categoryPageIndex = 0
    /**
     * The category tab's pages, gathered in load order. loadCategoryNews clears it on page 1 and
     * adds only newsIds it does not hold yet.
     */
    private val categoryNews = ArrayList<News>()

    // Fields of the local, category and for-you loaders below.
    val newsRepository = dbRepository
    /**
     * The manual city's ASCII name, or an empty string when the city is not set by hand.
     * ForYouNews sets it on a refresh, and every ForyouNewsReq sends it.
     */
    var lastQuery = ""
    val weatherForecastList = ArrayList<WeatherInfo>()
    /**
     * Another name for weatherCacheRepository that LocalNewsLoader uses.
     */
    private val cacheStore = weatherCacheRepository
    /**
     * The newsIds of the top news after a for-you refresh, without duplicates.
     */
    val pendingNews = ArrayList<Long>()
    /**
     * The category retry counter. CategoryNewsRetry increments it, and a success or an exhausted
     * retry resets it to 0.
     */
    private var categoryRetryCount = 0
    /**
     * Set when a category load-more has run out of retries.
     */
    private var categoryLoadEnd = false
    /**
     * Incremented by loadForyouRetry. It is reset to 0 after a for-you success and after the
     * retries run out.
     */
    var foryouRetryCount = 0
    /**
     * True while the last for-you response had a non-empty token; set true again after a failed
     * load-more.
     */
    var foryouHasMore = true
    /**
     * Replaced by each for-you response's token and sent in the next ForyouNewsReq.
     */
    var foryouToken = ""
    /**
     * Gathers the ids of every for-you first page received, without duplicates. The whole list is
     * sent with each ForyouFirstPageNewsEvent.
     */
    val foryouFirstPageIds = ArrayList<Long>()
    val foryouNewsLiveData = MutableLiveData<NewsLiveData>()
    var followHasMore = true

    /** The deep-link news looked up by fetchDeepLinkNews; MainActivity hands it to its pop. */
    val userProfileLiveData = MutableLiveData<News?>()

    /** The home hot-word news with its cover flag, for MainActivity's pop. */
    val navigateHomeTab = PairMediatorLiveData(nonDeepLinkRecommendLiveData, topNewsCoverLiveData)

    /** Start-up load of the home screen: the version check that fills the dialog queue. */
    fun loadData() {
        checkUpdate()
    }

    /** Reloads the for-you feed from its first page. */
    fun refreshNews() {
        viewModelScope.launch(Dispatchers.IO) {
            // Type 0 makes ForYouNews reload the top and topic news before the first for-you page.
            ForYouNews(0, this@NewsViewModel)()
        }
    }

    fun fetchDeepLinkNews(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only the local database is read. A news that is not stored posts null.
            userProfileLiveData.postValue(dbRepository.getNewsByNewsId(newsId))
        }
    }

    /** Loads the hot words and the news the hot-word pops offer. */
    fun checkHotWordDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            HotWordRequest(this@NewsViewModel, false).request()
        }
    }

    /** Posts the followed-media header item (the first four followed media and their count). */
    fun filterMeItem() {
        viewModelScope.launch(Dispatchers.IO, block = FollowingMediaContinuation(this))
    }

    /** Loads page type of the for-you feed; type 0 also reloads the top and topic news first. */
    fun loadNews(type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            ForYouNews(type, this@NewsViewModel)()
        }
    }

    /** Fetches and activates Remote Config again. */
    fun refreshConfig() {
        // fetchAndActivate returns a Task that is not observed here, so this method does not
        // report whether the fetch worked.
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
    }

    /**
     * Counts the retry and asks for the same for-you page again.
     */
    suspend fun loadForyouRetry(page: Int) {
        // The counter goes up before the request. ForyouNewsLoader repeats only the feed request,
        // without the top-news and topic reload that ForYouNews does for page 0.
        foryouRetryCount++
        ForyouNewsLoader(this).loadForyouNews(page)
    }

    /**
     * Posts the for-you news stored in the database in place of a failed first page.
     */
    suspend fun loadLocalForyouNews(data: NewsLiveData) {
        // Reads the same table that a successful first page reads, with the same argument true.
        data.news = dbRepository.getForyouNewsAll(true).map { NewsModel.ForyouNewsItem(it) }
        foryouNewsLiveData.postValue(data)
    }

    /**
     * Posts the follow news stored in the database in place of a failed first page.
     */
    suspend fun loadLocalFollowNews(data: NewsLiveData) {
        // Reads all stored follow news.
        data.news = dbRepository.getFollowNews().map { NewsModel.FollowNewsItem(it) }
        followNewsLiveData.postValue(data)
    }

    /**
     * Runs one for-you load. The type is the page and also the loadKey of the posted NewsLiveData.
     */
    class ForYouNews(private val type: Int, private val viewModel: NewsViewModel) {
        suspend operator fun invoke() {
            try {
                if (type == 0) {
                    // The city name is sent only when the city is set by hand, so automatic
                    // location sends an empty string.
                    val cityNameAscii = if (CityLocator.isUseManual()) CityLocator.getFullCityNameAscii() else ""
                    viewModel.lastQuery = cityNameAscii
                    viewModel.topNewsList.clear()
                    viewModel.pendingNews.clear()
                    // The order matters. Top news load before topic news, and both finish before
                    // the feed request, so pendingNews is built from the fresh topNewsList.
                    viewModel.topNews(true)
                    viewModel.fetchTopicNews()
                    viewModel.topNewsList.forEach { news ->
                        if (!viewModel.pendingNews.contains(news.newsId)) {
                            viewModel.pendingNews.add(news.newsId)
                        }
                    }
                }
                
                val liveData = NewsLiveData(ArrayList(), type)
                val repository = NewsApiProvider
                // Failures go to ForyouErrorHandler, which retries through loadForyouRetry.
                // Successes go to ForyouNewsSuspend.
                repository.collect(
                    repository.asFlow(block = ForyouNewsLoader.ForyouNewsRequest(viewModel, type)),
                    RetryPolicy(true, ForyouNewsLoader.CancellationFilter()),
                    ForyouNewsLoader.ForyouErrorHandler(viewModel, type, liveData),
                    ForyouNewsLoader.ForyouNewsSuspend(viewModel, liveData, type)
                )
            } catch (throwable: Throwable) {
                CrashReporter.report("forYouNews", throwable)
            }
        }
    }
    /**
     * Holds the category tab's retry, fallback and error callbacks used by loadCategoryNews.
     */
    class CategoryNewsLoader {
        /** One more try of the category load, counted against the three retries. */
        class CategoryNewsRetry(
            private val viewModel: NewsViewModel,
            private val category: NewsCategory,
            private val type: Int
        ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
            override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
                // Increments the count before the method is called again. With the check for fewer
                // than 3 retries, a load runs at most four times: counts 0, 1 and 2 retry, and the
                // failure at count 3 gives up.
                viewModel.categoryRetryCount++
                viewModel.loadCategoryNews(category, type)
            }
        }

        /** Out of retries on a refresh: posts the category news kept in the database. */
        class CategoryNewsFallback(
            private val viewModel: NewsViewModel,
            private val category: NewsCategory,
            private val liveData: NewsLiveData
        ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
            override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
                // The rows are looked up by the category name that loadCategoryNews stored as each
                // news' type.
                val list = viewModel.dbRepository.getPreferenceNews(true, category.name)
                    .map { NewsModel.PreferenceNewsItem(it) }
                // The fallback is always posted as page 1.
                liveData.loadKey = 1
                liveData.news = list
                viewModel.categoryNewsLiveData.postValue(liveData)
            }
        }

        class CancellationPredicate : RetryPredicate {
            /**
             * The RetryPolicy retries only cancellations. On the JVM, kotlinx.coroutines'
             * CancellationException is this same class, so coroutine cancellations match too.
             */
            override fun shouldRetry(error: Throwable): Boolean {
                return (error is CancellationException)
            }
        }

        class CategoryNewsErrorHandler(
            private val viewModel: NewsViewModel,
            private val category: NewsCategory,
            private val type: Int,
            private val liveData: NewsLiveData
        ): (Throwable) -> Unit {
            override fun invoke(throwable: Throwable) {
                var isHandled = false
                // retry up to three times before giving up
                if (viewModel.categoryRetryCount < 3) {
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = CategoryNewsRetry(viewModel, category, type))
                    isHandled = true
                }

                if (!isHandled) {
                    viewModel.categoryRetryCount = 0
                    // type is the loadKey, and 1 is the first page. A first page shows the
                    // no-network view and stored news; a later page posts an empty list and marks
                    // the category as ended.
                    if (type == 1) {
                        liveData.noNetWork = true
                        liveData.notifyNoNetwork = true
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = CategoryNewsFallback(viewModel, category, liveData))
                    } else {
                        viewModel.categoryLoadEnd = true
                        liveData.news = ArrayList()
                        viewModel.categoryNewsLiveData.postValue(liveData)
                    }
                }
            }
        }
    }
    /**
     * type is the local loadKey, where 0 is a refresh. Its nested callbacks share the view model's
     * pageIndex, topicDate and hasMoreTopNews.
     */
    class LocalNewsLoader(private val type: Int, private val viewModel: NewsViewModel) {
        /** One more try of the local load, counted against the three retries. */
        class LocalNewsRetry(
            private val viewModel: NewsViewModel,
            private val type: Int
        ) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                // The whole loader runs again, so a retried refresh also clears and refetches the
                // weather lists.
                viewModel.pageIndex++
                LocalNewsLoader(type, viewModel)()
            }
        }

        /** Out of retries on a load-more: posts an empty page and keeps paging open. */
        class LocalNewsLoadMoreFailure(
            private val viewModel: NewsViewModel,
            private val liveData: NewsLiveData
        ) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                // hasMoreTopNews is set true so that the next load-more goes to the network again.
                viewModel.hasMoreTopNews = true
                liveData.news = ArrayList()
                viewModel.localNewsLiveData.postValue(liveData)
            }
        }

        class CancellationPredicate : RetryPredicate {
            override fun shouldRetry(error: Throwable): Boolean {
                return (error is CancellationException)
            }
        }
        /**
         * Asks for local news by the city's ASCII name, the loadKey and the saved topicDate token.
         */
        class LocalNewsRequestFlow(private val cityName: String, private val type: Int, private val viewModel: NewsViewModel) :(NewsApi) -> Flow<BaseResponse<PageResponse<News>>> {
            override fun invoke(service: NewsApi): Flow<BaseResponse<PageResponse<News>>> {
                return service.getLocalNews(LocalNewsReq(cityName, type, viewModel.topicDate))
            }
        }

        class LocalNewsErrorHandler(
            private val viewModel: NewsViewModel,
            private val type: Int,
            private val liveData: NewsLiveData
        ): (Throwable) -> Unit {
            override fun invoke(throwable: Throwable) {
                var isHandled = false
                // retry up to three times before giving up
                if (viewModel.pageIndex < 3) {
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = LocalNewsRetry(viewModel, type))
                    isHandled = true
                }

                
                if (!isHandled) {
                    viewModel.pageIndex = 0
                    if (type == 0) {
                        // 刷新情况下显示无网络视图
                        liveData.notifyNoNetwork = true
                        liveData.noNetWork = true
                        // A refresh that ran out of retries hands the flagged page to
                        // LocalNewsContinuation.
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = LocalNewsContinuation(viewModel, liveData))
                    } else {
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = LocalNewsLoadMoreFailure(viewModel, liveData))
                    }
                }
            }
        }

        class LocalNewsCollector(
            private val viewModel: NewsViewModel,
            private val type: Int,
            private val liveData: NewsLiveData
        ): suspend (PageResponse<News>) -> Unit {
            override suspend fun invoke(pageResponse: PageResponse<News>) {
                // The token becomes the paging position of the next request, and an empty token
                // ends paging.
                viewModel.topicDate = pageResponse.token
                viewModel.pageIndex = 0
                viewModel.hasMoreTopNews = (pageResponse.token.isNotEmpty())

                pageResponse.list?.size
                viewModel.hasMoreTopNews
                pageResponse.token
                // Type 0 is a refresh: stored local news is cleared before this page is
                // inserted, so the list restarts from the first page, also when it is empty.
                if (type == 0) {
                    viewModel.newsRepository.clearLocalNews()
                }
                if (!pageResponse.list.isNullOrEmpty()) {
                    // The LocalNews ids are inserted before the News rows are saved.
                    val localNews = pageResponse.list.map { LocalNews(it.newsId) }
                    viewModel.newsRepository.insertLocalNews(localNews)

                    pageResponse.list.map { newsItem ->
                        if (viewModel.hasMoreTopic) {
                            // The lookup runs before this item is saved. So the event fires for
                            // the first item that was not stored before this page, and
                            // hasMoreTopic then stops further events.
                            if (viewModel.newsRepository.getNewsByNewsId(newsItem.newsId) == null) {
                                (EventBusHolder.instance.get() as EventBus?)?.post(
                                    NewLocalNewsEvent::class.java.name,
                                    NewLocalNewsEvent(0)
                                )
                                viewModel.hasMoreTopic = false
                            }
                        }
                        // The type is set to local, and newsType to the full city name rather than
                        // the ASCII name used in the request.
                        newsItem.newsType = CityLocator.getFullCityName()
                        newsItem.type = "local"

                        viewModel.newsRepository.saveNews(newsItem)
                    }
                    if (viewModel.hasMoreTopic) {
                        viewModel.hasMoreTopic = false
                    }
                    // Posts the database's local list with the refresh flag, not the raw response.
                    val data: List<NewsModel> = viewModel.newsRepository.getLocalNews(type == 0).map { NewsModel.LocalNewsItem(it) }
                    data.size
                    viewModel.hasMoreTopNews
                    // An empty list makes last() throw. The exception is printed and the empty
                    // list is posted.
                    try {
                        (data.last() as NewsModel.LocalNewsItem).news.isLast = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    liveData.news = data
                    viewModel.localNewsLiveData.postValue(liveData)
                } else {
                    // No items but a next token: an empty page with this loadKey is posted through
                    // loadRecommendNews. With no token, the stored local news are posted.
                    if (viewModel.hasMoreTopNews) {
                        viewModel.loadRecommendNews(type)
                    } else {
                        liveData.news = viewModel.newsRepository.getLocalNews().map { news ->
                            NewsModel.LocalNewsItem(news)
                        }
                        viewModel.localNewsLiveData.postValue(liveData)
                    }
                }
            }
        }

        suspend operator fun invoke() {
            try {
                // A refresh reopens paging and reloads both weather lists before the news request.
                if (type == 0) {
                    viewModel.hasMoreTopNews = true
                    viewModel.weatherList.clear()
                    viewModel.weatherForecastList.clear()
                    viewModel.cacheStore.getWeatherForcastFromNet(viewModel.weatherList, viewModel.weatherForecastList)
                }
                
                val liveData = NewsLiveData(ArrayList(), type)
                
                // Once the feed has run out of pages, a call posts the stored local news without a
                // request.
                if (viewModel.hasMoreTopNews) {
                    val cityNameAscii = CityLocator.getFullCityNameAscii()
                    val repository = NewsApiProvider
                    repository.collect(
                        repository.asFlow(block = LocalNewsRequestFlow(cityNameAscii, type, viewModel)),
                        RetryPolicy(true, CancellationPredicate()),
                        LocalNewsErrorHandler(viewModel, type, liveData),
                        LocalNewsCollector(viewModel, type, liveData)
                    )
                } else {
                    val list = viewModel.newsRepository.getLocalNews().map { NewsModel.LocalNewsItem(it) }
                    liveData.news = list
                    viewModel.localNewsLiveData.postValue(liveData)
                }
            } catch (throwable: Throwable) {
                throwable.toString()
                CrashReporter.report("getLocalNews", throwable)
            }
        }



    }

    class ForyouNewsLoader(private val viewModel: NewsViewModel) {
        class ForyouErrorHandler(
            private val viewModel: NewsViewModel,
            private val page: Int,
            private val data: NewsLiveData
        ) : Function1<Throwable, Unit> {
            override fun invoke(it: Throwable) {
                // Retry up to three times before falling back
                var handleFailure = if (viewModel.foryouRetryCount >= 3) {
                    false
                } else {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadForyouRetry(page)
                    }
                    true
                }
                if (!handleFailure) {
                    viewModel.foryouRetryCount = 0
                    // Page 0 shows the no-network view with stored for-you news. Any other page
                    // posts an empty list and leaves paging open.
                    if (page == 0) {
                        data.notifyNoNetwork = true
                        data.noNetWork = true
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.loadLocalForyouNews(data)
                        }
                    } else {
                        viewModel.foryouHasMore = true
                        data.news = arrayListOf()
                        viewModel.foryouNewsLiveData.postValue(data)
                    }
                }
            }
        }

        class ForyouNewsSuspend(
            private val viewModel: NewsViewModel,
            private val data: NewsLiveData,
            private val page: Int
        ) : suspend (PageResponse<News>) -> Unit {
            /**
             * Applies one for-you page. It updates the token and flags, counts the new news on
             * page 0, replaces or extends the stored feed, and posts the feed read back from the
             * database.
             */
            override suspend fun invoke(response: PageResponse<News>) {
                response.list?.size
                viewModel.foryouToken = response.token
                viewModel.foryouRetryCount = 0
                // An empty token marks the last page, so ForyouRefreshAction asks for no more.
                viewModel.foryouHasMore = response.token.length > 0
                val list = response.list?.toMutableList()
                // The token and flags are already updated at this point, so an empty page still
                // ends or moves paging.
                if (list.isNullOrEmpty()) {
                    data.news = arrayListOf()
                    viewModel.foryouNewsLiveData.postValue(data)
                    return
                }
                val foryouNews = ArrayList<Long>()
                val mediaSource = ArrayList<ForyouNews>(list.size)
                list.forEach {
                    if (page == 0) {
                        if (!viewModel.foryouFirstPageIds.contains(it.newsId)) {
                            viewModel.foryouFirstPageIds.add(it.newsId)
                        }
                    }
                    foryouNews.add(it.newsId)
                    mediaSource.add(ForyouNews(it.newsId))
                }
                // Sent for every page, not only page 0, and it carries every first-page id
                // gathered so far.
                EventBusHolder.get()?.post(
                    ForyouFirstPageNewsEvent::class.java.name,
                    ForyouFirstPageNewsEvent(
                        viewModel.foryouFirstPageIds
                    )
                )
                if (page == 0) {
                    // Count the fetched news that were not already cached
                    val storedForyouNews: List<ForyouNews> =
                        viewModel.newsRepository.getForyouNews(list.size)
                    // Counts the fetched ids not among the stored ones. For example, 10 fetched
                    // with 4 already stored report 6, and an empty store reports all 10.
                    val unreadNewNum = if (storedForyouNews.isEmpty()) {
                        list.size
                    } else {
                        val storedUnreadNum = storedForyouNews.count { newsCache ->
                            foryouNews.contains(newsCache.newsId)
                        }
                        foryouNews.size - storedUnreadNum
                    }
                    if (unreadNewNum > 0) {
                        NewsRefreshEvent.onEvent(unreadNewNum, "foryou")
                    }
                    // The stored feed is cleared only after the unread count has been read from
                    // it.
                    viewModel.newsRepository.refreshNewsTable()
                    // A first page replaces the stored feed instead of adding to it.
                    viewModel.newsRepository.cleanForyouNews()
                }
                viewModel.newsRepository.insertForyouNews(mediaSource)
                // The rows are saved through updateFollowNews with type foryou, and newsType is
                // set to the media id as text.
                list.map {
                    it.newsType = it.mediaId.toString()
                    it.type = "foryou"
                    viewModel.newsRepository.updateFollowNews(it)
                }
                val items: MutableList<NewsModel.ForyouNewsItem> =
                    ArrayList<NewsModel.ForyouNewsItem>()
                // Page 0 reads the feed with the flag true and later pages with false. Every
                // stored item is posted, not only this page.
                val news: List<News> = viewModel.newsRepository.getForyouNewsAll(page == 0)
                news.forEach {
                    // Rows may be reused, so isLast is cleared on all of them before the last one
                    // is marked.
                    it.isLast = false
                    items.add(NewsModel.ForyouNewsItem(it))
                }
                try {
                    items.last().news.isLast = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                data.news = items
                viewModel.foryouNewsLiveData.postValue(data)
            }
        }

        class ForyouNewsRequest(private val viewModel: NewsViewModel, private val page: Int) :
            (NewsApi) -> Flow<BaseResponse<PageResponse<News>>> {
            /**
             * Sends the city query, the page and the token from the last response.
             */
            override fun invoke(api: NewsApi): Flow<BaseResponse<PageResponse<News>>> {
                return api.getForYouNews(
                    ForyouNewsReq(viewModel.lastQuery, page, viewModel.foryouToken)
                )
            }
        }

        /**
         * Runs the for-you request without the page-0 prelude; loadForyouRetry uses it. Exceptions
         * go to logError, not report.
         */
        suspend fun loadForyouNews(page: Int) {
            try {
                val data = NewsLiveData(arrayListOf(), page)
                val requester = NewsApiProvider
                requester.collect(
                    requester.asFlow(block = ForyouNewsRequest(viewModel, page)),
                    RetryPolicy(true, CancellationFilter()),
                    ForyouErrorHandler(viewModel, page, data),
                    ForyouNewsSuspend(viewModel, data, page)
                )
            } catch (t: Throwable) {
                CrashReporter.logError("forYouNews", t)
            }
        }

        class CancellationFilter : RetryPredicate {
            override fun shouldRetry(e: Throwable): Boolean {
                return e is CancellationException
            }
        }
    }

    class FollowNewsLoader(private val page: Int, private val viewModel: NewsViewModel) {
        suspend fun load() {
            try {
                val data = NewsLiveData(arrayListOf(), page)
                val requester = NewsApiProvider
                requester.collect(
                    requester.asFlow(block = FollowPageRequest(page)),
                    RetryPolicy(true, CancellationFilter()),
                    FollowNewsErrorHandler(page, data, viewModel),
                    FollowNewsSuspend(page, viewModel, data)
                )
            } catch (t: Throwable) {
                CrashReporter.logError("followNews", t)
            }
        }

        /**
         * type is the page. Page 1 falls back to the stored follow news; any later page posts an
         * empty list flagged noNetWork and leaves paging open.
         */
        class FollowNewsErrorHandler(
            private val type: Int,
            private val data: NewsLiveData,
            private val viewModel: NewsViewModel
        ) : Function1<Throwable, Unit> {
            override fun invoke(it: Throwable) {
                if (type == 1) {
                    data.notifyNoNetwork = true
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadLocalFollowNews(data)
                    }
                } else {
                    data.noNetWork = true
                    viewModel.followHasMore = true
                    data.news = arrayListOf()
                    viewModel.followNewsLiveData.postValue(data)
                }
            }
        }

        class FollowNewsSuspend(
            private val page: Int,
            private val viewModel: NewsViewModel,
            private val data: NewsLiveData
        ) : suspend (PageResponse<News>) -> Unit {
            override suspend fun invoke(response: PageResponse<News>) {
                // Page 1 clears the stored follow news before this page is inserted, so a refresh
                // starts the list over.
                if (page == 1) {
                    viewModel.newsRepository.clearFollow()
                }
                // More pages remain while the server's next page differs from the page asked for.
                // For example, page 2 with nextPage 3 keeps paging, and nextPage 2 stops it.
                viewModel.followHasMore = response.nextPage != page
                val list = response.list
                if (list.isNullOrEmpty()) {
                    data.news = arrayListOf()
                    // The next page from the response becomes the posted loadKey, even when the
                    // page is empty.
                    data.loadKey = response.nextPage
                    viewModel.followNewsLiveData.postValue(data)
                } else {
                    val followList = ArrayList<FollowNews>(list.size)
                    list.forEach {
                        followList.add(FollowNews(it.newsId, it.mediaId))
                    }
                    viewModel.newsRepository.insertFollowNews(followList)
                    list.map {
                        it.newsType = it.mediaId.toString()
                        it.type = "follow"
                        viewModel.newsRepository.updateFollowNews(it)
                    }
                    // All stored follow news are posted, so the list grows from page to page until
                    // page 1 clears it.
                    val repoList = viewModel.newsRepository.getFollowNews()
                    val items = ArrayList<NewsModel.FollowNewsItem>(repoList.size)
                    repoList.forEach {
                        it.isLast = false
                        items.add(NewsModel.FollowNewsItem(it))
                    }
                    try {
                        items.last().news.isLast = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    data.news = items
                    data.loadKey = response.nextPage
                    viewModel.followNewsLiveData.postValue(data)
                }
            }
        }

        class FollowPageRequest(private val page: Int) : (NewsApi) -> Flow<BaseResponse<PageResponse<News>>> {
            override fun invoke(api: NewsApi): Flow<BaseResponse<PageResponse<News>>> {
                // Pages are 20 items.
                return api.getFollowedNews(PageReq(page, 20))
            }
        }

        class CancellationFilter : RetryPredicate {
            override fun shouldRetry(e: Throwable): Boolean {
                return e is CancellationException
            }
        }
    }

    /**
     * A version check that retries only cancellations and ignores anything collect throws. It
     * posts to versionLiveData the same way as checkUpdate.
     */
    class CheckUpdate(private val viewModel: NewsViewModel) {
        suspend fun checkUpdate() {
            try {
                val requester = NewsApiProvider
                requester.collect(
                    requester.asFlow(block = RequestFlowVersion),
                    RetryPolicy(retryEnabled = true, retryPredicate = CancellationFilter()),
                    VersionErrorHandler(viewModel),
                    VersionCheckSuspend(viewModel)
                )
            } catch (t: Throwable) {
                // A failed update check is ignored
            }
        }

        /**
         * A single stateless request object, since the version request takes no arguments.
         */
        object RequestFlowVersion : (NewsApi) -> Flow<BaseResponse<VersionResp>> {
            override fun invoke(api: NewsApi): Flow<BaseResponse<VersionResp>> {
                return api.checkVersion()
            }
        }

        class VersionCheckSuspend(private val viewModel: NewsViewModel) :
            suspend (VersionResp) -> Unit {
            override suspend fun invoke(versionResp: VersionResp) {
                viewModel.versionLiveData.postValue(versionResp)
            }
        }

        class VersionErrorHandler(private val viewModel: NewsViewModel) :
            Function1<Throwable, Unit> {
            override fun invoke(it: Throwable) {
                // A failure posts null, the same value checkUpdate posts when it fails.
                viewModel.versionLiveData.postValue(null)
            }
        }

        class CancellationFilter : RetryPredicate {
            override fun shouldRetry(e: Throwable): Boolean {
                return e is CancellationException
            }
        }
    }
}
