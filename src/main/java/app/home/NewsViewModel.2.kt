package app.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import app.request.RetryPolicy
import app.settings.AppSettings
import app.utils.CrashReporter
import app.utils.DateUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.model.ext.TripleMediatorLiveData
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.VersionResp
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import newscache.WeatherCacheRepository

/**
 * The *FirstPage flags make the first call for each feed do the real load. Every later call only
 * posts an empty list with the same loadKey.
 */
class NewsViewModel : BaseViewModel() {
   var localFirstPage = true
    var hotFirstPage = true
    var headLinesFirstPage = true
    var categoryFirstPage = true
    var recommendFirstPage = true
    val localNewsLiveData = MutableLiveData<NewsLiveData>()
    val hotNewsLiveData = MutableLiveData<NewsLiveData>()
    val followNewsLiveData = MutableLiveData<NewsLiveData>()
    private val reservedLiveData = MutableLiveData<NewsLiveData>()
    val followMediaLiveData = MutableLiveData<NewsModel.FollowMediaItem>()
    private val categoryNewsLiveData = MutableLiveData<NewsLiveData>()
    val headLinesLiveData = MutableLiveData<NewsLiveData>()
    val followMediaPairLiveData = PairMediatorLiveData(localNewsLiveData, followMediaLiveData)
    val recommendNewsLiveData = MutableLiveData<News>()
    private val recommendPageLiveData = MutableLiveData<NewsLiveData>()

    val backHotWordLiveData = MutableLiveData<News>()
    private val nonDeepLinkRecommendLiveData = MutableLiveData<News>()

    fun checkUpdate() {
        viewModelScope.launch(Dispatchers.IO) {
            NewsApiProvider.subscribe(
                NewsApiProvider.requestFlow { checkVersion() },
                RetryPolicy(true) {},
                { versionLiveData.postValue(null) },
                { versionLiveData.postValue(it) }
            )
        }
    }

    private val recommendPageSize = 100L

    fun loadLocalNews(loadKey: Int) {
        if (localFirstPage) {
            viewModelScope.launch(Dispatchers.IO) {
                val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
                // Only loadKey 1 reads from the database. Any other key posts an empty list.
                if (loadKey == 1) {
                    val results = dbRepository.getFollowPreferenceNews()
                    val list = mutableListOf<Any>()
                    for (index in results) {
                        index.last = false
                        list.add(NewsModel.PreferenceNewsItem(index))
                    }
                    // On an empty list, last() throws NoSuchElementException. It is caught here,
                    // so an empty list is still posted.
                    try {
                        (list.last() as NewsModel.PreferenceNewsItem).news.last = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    newsLiveData.news = list
                }
                newsLiveData.loadKey = loadKey
                localFirstPage = false
                localNewsLiveData.postValue(newsLiveData)
            }
        } else {
            localFirstPage = false
            val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
            newsLiveData.loadKey = loadKey
            newsLiveData.news = arrayListOf()
            localNewsLiveData.postValue(newsLiveData)
        }
    }

    fun loadHotNews(loadKey: Int) {
        if (hotFirstPage) {
            // fetchTopicNews finishes before the empty hot list is posted, so topicNewsList is
            // already updated when observers react.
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

    fun getBackHotWordRecommendNews() {
        viewModelScope.launch(Dispatchers.IO) {
            // The mutex keeps this lookup and the one for non-deep-link recommendations from
            // running at the same time.
            dataSource.withLock {
                val news = getRecommendWithCover(0)
                news.toString()
                news?.newsId
                backHotWordLiveData.postValue(news)
            }
        }
    }

    fun loadRecommendNews(loadKey: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
            newsLiveData.loadKey = loadKey
            newsLiveData.news = arrayListOf()
            localNewsLiveData.postValue(newsLiveData)
        }
    }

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

    fun loadCategoryNews(category: NewsCategory, loadKey: Int) {
        if (categoryFirstPage) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
                    val results = dbRepository.getPreferenceNews(loadKey == 1, category.name)
                    val list = mutableListOf<Any>()

                    for (index in results) {
                        index.last = false
                        list.add(NewsModel.PreferenceNewsItem(index))
                    }

                    try {
                        (list.last() as NewsModel.PreferenceNewsItem).news.last = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    newsLiveData.news = list
                    newsLiveData.loadKey = loadKey
                    categoryFirstPage = false
                    categoryNewsLiveData.postValue(newsLiveData)
                } catch (e: Exception) {
                    CrashReporter.report("categoryNews", e)
                }
            }
        } else {
            // This branch runs on the calling thread. Only the empty-list case is caught, so other
            // exceptions reach the caller instead of CrashReporter.
            val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
            val results = dbRepository.getPreferenceNews(loadKey == 1, category.name)
            val list = mutableListOf<Any>()

            for (index in results) {
                index.last = false
                list.add(NewsModel.PreferenceNewsItem(index))
            }

            try {
                (list.last() as NewsModel.PreferenceNewsItem).news.last = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

            newsLiveData.news = list
            newsLiveData.loadKey = loadKey

            categoryFirstPage = false
            categoryNewsLiveData.postValue(newsLiveData)
        }
    }

    /**
     * Gives up after the call with retryCount 6, so there are at most 7 lookups in all. A null
     * result from the repository ends the search at once.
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


    fun loadNewsFeed(loadKey: Int) {
        if (recommendFirstPage) {
            viewModelScope.launch(Dispatchers.IO) {
                val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
                newsLiveData.news = arrayListOf()
                newsLiveData.loadKey = loadKey

                recommendFirstPage = false
                recommendPageLiveData.postValue(newsLiveData)
            }
        } else {
            recommendFirstPage = false
            val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
            newsLiveData.news = arrayListOf()
            newsLiveData.loadKey = loadKey
            recommendPageLiveData.postValue(newsLiveData)
        }
    }

    private var headLinesTime = 0L
    fun headLinesNews(loadKey: Int) {
        if (headLinesFirstPage) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // With no saved token, the request starts from the current time. After that it
                    // continues from the time the last response gave.
                    val startTime = if (headLinesTime == 0L) {
                        System.currentTimeMillis()
                    } else {
                        headLinesTime
                    }
                    val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
                    NewsApiProvider.subscribe(
                        NewsApiProvider.requestFlow { getHeadLines(loadKey, startTime) },
                        RetryPolicy(true) {},
                        {
                            // On failure an empty list is still posted, so observers always get a
                            // result for this loadKey.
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
                            // posted list is the database's view, not the raw response.
                            dbRepository.insertNews(data.list?.toMutableList() ?: mutableListOf())
                            val news = dbRepository.getHeadLinesNews(loadKey)
                            newsLiveData.news = news
                            newsLiveData.loadKey = loadKey
                            headLinesFirstPage = false
                            headLinesLiveData.postValue(newsLiveData)
                        }
                    )
                } catch (e: Throwable) {
                    CrashReporter.report("headLinesNews", e)
                }
            }
        } else {
            headLinesFirstPage = false
            val newsLiveData = NewsLiveData(arrayListOf(), loadKey)
            newsLiveData.news = arrayListOf()
            newsLiveData.loadKey = loadKey
            headLinesLiveData.postValue(newsLiveData)
        }
    }

    val newsDetailLiveData = MutableLiveData<News?>()
    private val pendingList = ArrayList<Any>()
    private val weatherCacheRepository = WeatherCacheRepository()
    private val weatherList = ArrayList<WeatherInfo>()
    private val weatherBackupList = ArrayList<WeatherInfo>()
    private val topNewsList = mutableListOf<News>()
    val topicNewsList = ArrayList<News>()
    private val readNewsIds = mutableListOf<Long>()

    private var token = ""
    private var topicCount = 0
    private var topicMaxCreateTime = 0L

    private suspend fun fetchTopicNews() {
        val date = AppSettings.getString("key_get_topic_news_date")
        val topicId = AppSettings.getString("key_topic_id")
        // When the day changes, the total count is reset and the stored date moves to today.
        if (DateUtils.formatDate(System.currentTimeMillis()) != date) {
            AppSettings.putInt(
                "key_get_topic_news_total_count", 0
            )
            AppSettings.putString(
                "key_get_topic_news_date", DateUtils.formatDate(System.currentTimeMillis())
            )
        }
        val result = NewsApiProvider.request { getTopicNews() }
        val newsRsp = result.data
        // On failure the method returns before clearing anything, so topicNewsList keeps its
        // previous entries.
        if (result.exception != null || newsRsp == null) {
            return
        }

        val list = newsRsp.data?.list
        val resp: String? = newsRsp.data?.topicId
        // A different topic id from the server resets the clicked flag and stores the new id. A
        // null id from the server leaves the stored id unchanged.
        if (topicId != resp) {
            try {
                MMKV.defaultMMKV().r("key_topic_news_clicked", false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (resp != null) {
                try {
                    MMKV.defaultMMKV().q("key_topic_id", resp)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        topicMaxCreateTime = newsRsp.data?.maxCreateTime ?: 0L
        list?.size
        topicCount = newsRsp.data?.count ?: 0
        val date1 = DateUtils.formatDate(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().q("key_get_topic_news_date", date1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The list is cleared even when the response has no items, so an empty response empties
        // topicNewsList.
        topicNewsList.clear()
        if (!list.isNullOrEmpty()) {
            topicNewsList.addAll(list)
        }
    }

    private var pageIndex = 0
    val mediaListLiveData = MutableLiveData<List<NewsMedia>>()
    val versionLiveData = MutableLiveData<VersionResp?>()

    private var topNewsToken = ""

    private val dataSource = Mutex()

    private val topNewsLiveData = MutableLiveData<Boolean>()
    private val topNewsCoverLiveData = MutableLiveData<Boolean>()

    /**
     * Combines the non-deep-link recommendation with the two top-news flags into one observable
     * value.
     */
    val topNewsMixLiveData = TripleMediatorLiveData(nonDeepLinkRecommendLiveData, topNewsCoverLiveData, topNewsLiveData)
    private val hotWordLiveData = MutableLiveData<Boolean>()
    private val hotWordCoverLiveData = MutableLiveData<Boolean>()
    val hotWordMixLiveData = TripleMediatorLiveData(backHotWordLiveData, hotWordCoverLiveData, hotWordLiveData)

    /**
     * Fills topNewsList with up to 8 unread items, paging with topNewsToken, then adds one empty
     * News() placeholder at the end. Example: a page adds 5 unread items, so the method calls
     * itself with the new token. The next page adds 3 of its items, which reaches 8, and the
     * placeholder makes 9 entries.
     */
    suspend fun topNews(refresh: Boolean) {
        // A refresh drops the ids already collected and the token, so paging starts again from the
        // first page.
        if (refresh) {
            readNewsIds.clear()
            topNewsList.clear()
            topNewsToken = ""
        }
        val ret = NewsApiProvider.request { getTopNews(HotNewsReq(topNewsToken)) }
        val response = ret.data
        val exception = ret.exception
        // On a failed request the list is left as it was, with no placeholder added.
        if (exception != null || response == null) {
            exception.toString()
            return
        }
        topNewsToken = response.data?.token ?: ""
        // An empty token ends paging, even when fewer than 8 items were collected.
        if (topNewsToken.isEmpty()) {
            // Id -1 guards the single empty placeholder item at the end of the list
            if (topNewsList.isNotEmpty() && !readNewsIds.contains(-1L)) {
                readNewsIds.add(-1L)
                topNewsList.add(News())
            }
            return
        }
        val list = response.data?.list ?: return
        list.size
        list.map { news ->
            if (topNewsList.size < 8) {
                news.newsType = news.mediaId.toString()
                news.type = "top"
                dbRepository.saveNews(news)
                val dbNews = dbRepository.getNewsById(news.newsId)
                if (dbNews != null && dbNews.isRead == 0) {
                    if (!readNewsIds.contains(dbNews.newsId)) {
                        readNewsIds.add(dbNews.newsId)
                        topNewsList.add(dbNews)
                    }
                }
            }
        }
        topNewsList.size
        // This recursion stops only when 8 items are collected, the token comes back empty, or a
        // request fails.
        if (topNewsList.size < 8) {
            topNewsList.size
            topNews(false)
            return
        }
        topNewsList.size
        // The -1 id makes sure the placeholder is added only once, even on repeated calls without
        // refresh.
        if (!readNewsIds.contains(-1L)) {
            readNewsIds.add(-1L)
            topNewsList.add(News())
        }
    }

    private var topicPageIndex = 0
    private var topicDate = ""
    private var newsToken = ""
    private var hasMoreTopic = true
    private var hasMoreTopNews = true
    private var recommendPageIndex = 0
    private var categoryPageIndex = 0

}
