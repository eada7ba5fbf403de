/*
 * ViewModel for a news detail screen that runs its work on Dispatchers.IO coroutines and reports
 * results through LiveData fields with postValue. Full content, favouring and related news are
 * handed to job and action objects that receive this ViewModel. The continue-reading list, hot
 * news paging, topic refresh and recommended pages are built here from the repository and
 * NewsApiProvider. token and hotNewsList carry state between recursive getHot calls, and the first
 * load of getContinueReadNews resets them before anything else runs.
 */
package app.newsdetail2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import app.news.api.NewsApiProvider
import app.settings.AppSettings
import app.utils.DateUtils
import com.telrenia.android.localnews.model.DetailNewsReqRecord
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.HotNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.RecommendNewsReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import newscache.MMKVNewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsDetailViewModel : BaseViewModel() {
    /**
     * Set from the topic response's count; 0 when the response has no count.
     */
    var totalCount: Int = 0
    val continueReadNewsLiveData = MutableLiveData<List<News>>()
    val topicNewsLiveData = MutableLiveData<List<News>>()

    val pageCountLiveData = MutableLiveData<Int>()
    val pageIndexLiveData = MutableLiveData<Int>()
    val newsLiveData = MutableLiveData<News?>()
    val readNewsLiveData = MutableLiveData<News?>()
    val followNewsLiveData = MutableLiveData<News>()
    val favorLiveData = MutableLiveData<Int>()

    val newsRepository get() = dbRepository

    private val newsCache = MMKVNewsRepository()
    /**
     * Paging cursor for the hot feed: empty asks for the first page, and each accepted response
     * replaces it.
     */
    private var token = ""


    /**
     * Collects up to eight unread hot news; once full, an empty News() is appended after them.
     */
    var hotNewsList = ArrayList<News>()
    /**
     * Replaced as a whole by each successful fetchTopicNews.
     */
    private val topicNewsList = ArrayList<News>()

    /** Fetches the full text of the news; the result arrives in readNewsLiveData. */
    fun loadFullContent(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            FullContentNewsJob(newsId, this@NewsDetailViewModel).invoke()
        }
    }

    /** favor is the current state: true removes the news from the favourites, false adds it. */
    fun favorNews(favor: Boolean, newsId: Long?) {
        viewModelScope.launch(Dispatchers.IO) {
            FavorNewsAction(favor, newsId, this@NewsDetailViewModel).invoke()
        }
    }

    /** Related news of the given channel type: the cached ones first, then /api/news/recommendNews. */
    fun loadRecommendNews(news: News, type: String?, keyword: String?, cid: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            RecommendNewsJob(this@NewsDetailViewModel, news, type, keyword, cid).invoke()
        }
    }

    fun getContinueReadNews(recommendNews: News, recommendNewsId: Long, isFirstLoad: Boolean, recommendNewsType: String) {
        this@NewsDetailViewModel.viewModelScope.launch(
            Dispatchers.IO
        ) {
            // getHot and fetchTopicNews run one after the other in this coroutine, so the
            // continue-reading list is posted only after both return.
            if (isFirstLoad) {
                getHot(true)
                fetchTopicNews()
            }

            recommendNews.newsId
            // A zero id posts only the local-first part; otherwise the local-first items come
            // first, followed by the detail-second items, in one posted list.
            if (recommendNewsId == 0L) {
                continueReadNewsLiveData.postValue(
                    newsRepository.getContinueReadNewsLocalFirst(
                        recommendNews, recommendNewsType
                    )
                )
            } else {
                val newsList = ArrayList<News>()
                newsList.addAll(
                    newsRepository.getContinueReadNewsLocalFirst(
                        recommendNews,
                        recommendNewsType
                    )
                )
                recommendNews.newsId
                newsList.addAll(
                    newsRepository.getContinueReadNewsDetailSecond(
                        recommendNews,
                        recommendNewsId,
                        recommendNewsType
                    )
                )
                continueReadNewsLiveData.postValue(newsList)
            }
        }

    }

    /**
     * Pages the hot feed recursively until eight unread items are gathered. For example, if page
     * one gives 5 unread items and page two gives 3, the second call reaches 8 and appends the
     * empty marker. An error, missing data, an empty list or an empty token ends paging with fewer
     * than eight items and no marker.
     */
    suspend fun getHot(isFirstLoad: Boolean) {
        if (isFirstLoad) {
            // Only a first load clears the cursor and the list; recursive calls keep adding to
            // them.
            token = ""
            hotNewsList.clear()
        }
        val result = NewsApiProvider.execute { getHotNewsV2(HotNewsReq(token)) }
        result.error?.let {
            return
        }
        val data = result.data ?: return
        val list = data.data?.list
        if (list.isNullOrEmpty()) {
            return
        }
        val newToken = data.data?.token
        // An empty token stops paging before the loop, so the items on this page are not saved or
        // added.
        if (newToken.isNullOrEmpty()) {
            return
        }
        token = newToken

        list.forEach {
            // The type and newsType are set before saving so that getNewsByPrecise looks the item
            // up under the same keys it was stored with.
            it.newsType = it.mediaId.toString()
            it.type = "top"
            // Once eight items are held, the remaining items on the page are neither saved nor
            // checked.
            if (hotNewsList.size < 8) {
                newsRepository.saveNews(it)
                // The stored copy is read back so that its isRead and duplicateShow flags decide
                // whether the item is kept.
                val news = newsRepository.getNewsByPrecise(
                    it.newsId, it.type, it.newsType
                )
                if (news != null && news.isRead == 0 && news.duplicateShow == 0) {
                    hotNewsList.add(news)
                }
            }

        }
        // 不足8条时继续请求下一页
        if (hotNewsList.size < 8) {
            getHot(false)
        } else {
            hotNewsList.add(News())
        }

    }

    private suspend fun fetchTopicNews() {
        // 当前获取的Topic的日期
        val topicNewsDate = AppSettings.instance.getString("key_get_topic_news_date")
        // 当前Topic id
        val localTopicId = AppSettings.instance.getString("key_topic_id")
        val todayTime: String = DateUtils.formatDate(System.currentTimeMillis())
        // When the formatted date differs from the stored date, the stored total count is reset to
        // 0 and today's date is saved.
        if (todayTime != topicNewsDate) {
            AppSettings.instance.putInt("key_get_topic_news_total_count", 0)
            AppSettings.instance.putString("key_get_topic_news_date", DateUtils.formatDate(System.currentTimeMillis()))
        }
        val result = NewsApiProvider.execute {
            TopicRequestJob()(this)
        }
        val response = result.data
        if (result.error == null && response != null) {
            val list = response.data?.list
            //此处，如果后端没有返回topic，还是保留原来的
            val topicId = response.data?.topicId
            // The clicked flag and the new id are written in separate try blocks, so a failure in
            // one write does not skip the other. If topicId is null while a local id exists, the
            // flag is still cleared but no id is written.
            if (localTopicId != topicId) {
                try {
                    MMKV.defaultMMKV().encode("key_topic_news_clicked", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    topicId?.let { it1 -> MMKV.defaultMMKV().encode("key_topic_id", it1) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            response.data?.maxCreateTime
            list?.size
            totalCount = response.data?.count ?: 0
            val nowTimeStr: String = DateUtils.formatDate(System.currentTimeMillis())
            try {
                MMKV.defaultMMKV().encode("key_get_topic_news_date", nowTimeStr)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs only on success; a null or empty list leaves topicNewsList empty.
            topicNewsList.clear()
            if (!list.isNullOrEmpty()) {
                topicNewsList.addAll(list)
            }

        }
    }

    /**
     * Stamps each news item with the given type and its mediaId as newsType, saves it, and records
     * a link to recommendNews. All records are inserted in a single call, and the repository's
     * list for recommendNews is then posted. A null page list inserts nothing but still posts the
     * lookup.
     */
    suspend fun processTopicNews(
        pageResp: PageResponse<News>,
        recommendNews: News,
        recommendNewsType: String
    ) {
        pageResp.list?.size
        val list2 = pageResp.list
        var newsRecordList: MutableList<DetailNewsReqRecord>? = null

        list2?.run {
            newsRecordList = mutableListOf<DetailNewsReqRecord>()

            forEach {
                it.apply {
                    type = recommendNewsType
                    newsType = mediaId.toString()
                }
                newsRepository.saveNews(it)
                newsRecordList?.add(
                    DetailNewsReqRecord(it.newsId, recommendNews.newsId, recommendNewsType)
                )
            }
        }
        newsRecordList?.run {
            newsRepository.insertContinueNewsRecord(newsRecordList!!)
        }
        val topicNewsSelf =
            newsRepository.getContinueReadNewsDetailSelf(
                recommendNews, recommendNews.newsId,
                recommendNewsType
            )
        topicNewsSelf.size
        topicNewsSelf.forEach {
            it.newsId
        }
        topicNewsLiveData.postValue(topicNewsSelf)
    }


    /**
     * The request object is changed in place, so its pageKey and normalEmptyCount carry over to
     * the next call that uses it.
     */
    suspend fun fetchRecommendNews(
        recommendReq: RecommendNewsReq,
        recommendNews: News?,
        recommendNewsType: String,
        recommendNewsId: String
    ) {
        // 推荐的话，每次请求都会更新pageKey
        recommendReq.pageKey++
        NewsApiProvider.collect(
            NewsApiProvider.asFlow {
                getRecommendedNews(
                    recommendReq
                )
            }
        ) { response: PageResponse<News>? ->
            val list = response?.list
            if (list.isNullOrEmpty()) {
                // Empty and short pages both add to normalEmptyCount. For example, with a pageSize
                // of 10, a page of 4 items adds 1.
                recommendReq.normalEmptyCount++
            } else if (list.size < recommendReq.pageSize) {
                recommendReq.normalEmptyCount++
            }
            if (response != null && recommendNews != null) {
                // The page is passed on only when both the response and recommendNews are
                // non-null.
                RecommendPageJob(this, recommendNews, recommendNewsType, recommendNewsId, recommendReq).invoke(response)
            }
        }
    }

}
