package app.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.eventbus.EventBus
import app.eventbus.EventBusHolder
import app.location2.CityLocator
import app.news.api.NewsApi
import app.news.api.NewsApiProvider
import app.news.repository.NewsRepository
import app.request.RetryPolicy
import app.request.RetryPredicate
import app.utils.CrashReporter
import app.weather.CacheStore
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.model.LocalNews
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LocalNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.weather.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Holds the paging state for the news lists and posts results to categoryNewsLiveData and
 * followNewsLiveData, so background loaders use postValue rather than setValue.
 */
class NewsViewModel(application: Application) : AndroidViewModel(application) {
    private val categoryNewsLiveData = MutableLiveData<NewsLiveData>()
    private val followNewsLiveData = MutableLiveData<NewsLiveData>()
    private val newsRepository = NewsRepository.get()
    private var lastQuery = ""
    private var hasMoreTopic = true
    private var pageIndex = 0
    private var topicDate = ""
    private val weatherList = ArrayList<WeatherInfo>()
    private val weatherForecastList = ArrayList<WeatherInfo>()
    private val cacheStore = CacheStore.get()
    class ForYouNews(private val type: Int, private val viewModel: NewsViewModel) {
        suspend operator fun invoke() {
            try {
                if (type == 0) {
                    // Only a manually chosen city becomes the query; otherwise lastQuery is reset
                    // to an empty string.
                    val cityNameAscii = if (CityLocator.isManual) CityLocator.getFullCityNameAscii() else ""
                    viewModel.lastQuery = cityNameAscii
                    viewModel.topNewsList.clear()
                    viewModel.pendingNews.clear()
                    viewModel.topNews(true)
                    viewModel.fetchTopicNews()
                    // Copies the ids of the freshly loaded top news into pendingNews once each,
                    // keeping pendingNews free of duplicates.
                    viewModel.topNewsList.forEach { news ->
                        if (!viewModel.pendingNews.contains(news.newsId)) {
                            viewModel.pendingNews.add(news.newsId)
                        }
                    }
                }
                
                val liveData = NewsLiveData(ArrayList(), type)
                val repository = NewsApiProvider.repository
                repository.request(
                    repository.requestFlow(block = ForyouNewsRequest(viewModel, type)),
                    RetryPolicy(true, CancellationFilter()),
                    ForyouErrorHandler(viewModel, type, liveData),
                    ForyouNewsSuspend(viewModel, liveData, type)
                )
            } catch (throwable: Throwable) {
                CrashReporter.report("forYouNews", throwable)
            }
        }
    }
    class CategoryNewsLoader {
        /**
         * Retries only on CancellationException; any other error goes to CategoryNewsErrorHandler.
         */
        class CancellationPredicate : RetryPredicate {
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
                    // Resetting the counter gives the next category load a fresh set of retries.
                    viewModel.categoryRetryCount = 0
                    // With type 1 the no-network flags are set before CategoryNewsFallback runs;
                    // other types end paging and post an empty list.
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
    class LocalNewsLoader(private val type: Int, private val viewModel: NewsViewModel) {
        class CancellationPredicate : RetryPredicate {
            override fun shouldRetry(error: Throwable): Boolean {
                return (error is CancellationException)
            }
        }
        class LocalNewsRequestFlow(private val cityName: String, private val type: Int, private val viewModel: NewsViewModel) :(NewsApi) -> LiveData<PageResponse> {
            override fun invoke(service: NewsApi): LiveData<PageResponse> {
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
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = ReportCommentDialog(viewModel, type))
                    isHandled = true
                }

                
                if (!isHandled) {
                    // Resetting pageIndex gives the next local load a fresh set of retries.
                    viewModel.pageIndex = 0
                    if (type == 0) {
                        // 刷新情况下显示无网络视图
                        liveData.notifyNoNetwork = true
                        liveData.noNetWork = true
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = LocalNewsContinuation(viewModel, liveData))
                    } else {
                        viewModel.viewModelScope.launch(Dispatchers.IO, block = LocalNewsFragment(viewModel, liveData))
                    }
                }
            }
        }

        class LocalNewsCollector(
            private val viewModel: NewsViewModel,
            private val type: Int,
            private val liveData: NewsLiveData
        ): suspend (PageResponse) -> Unit {
            override suspend fun invoke(pageResponse: PageResponse) {
                // The returned token is sent back as topicDate in the next LocalNewsReq, so it
                // acts as the page cursor.
                viewModel.topicDate = pageResponse.token
                // A successful page resets the retry count used by LocalNewsErrorHandler.
                viewModel.pageIndex = 0
                // An empty token means there is no further page, so later load-more calls read
                // from the repository instead of the network.
                viewModel.hasMoreTopNews = (pageResponse.token.isNotEmpty())

                pageResponse.list?.size
                viewModel.hasMoreTopNews
                pageResponse.token
                if (!pageResponse.list.isNullOrEmpty()) {
                    // Type 0 is a refresh: stored local news is cleared before this page is
                    // inserted, so the list restarts from the first page.
                    if (type == 0) {
                        viewModel.newsRepository.clearLocalNews()
                    }
                    
                    val localNews = pageResponse.list.map { LocalNews(it.newsId) }
                    viewModel.newsRepository.insertLocalNews(localNews)

                    pageResponse.list.map { newsItem ->
                        if (viewModel.hasMoreTopic) {
                            // This lookup runs before saveNews below, so it finds only news saved
                            // by an earlier load; the first such unseen item posts a single
                            // NewLocalNewsEvent.
                            if (viewModel.newsRepository.getNewsByNewsId(newsItem.newsId) == null) {
                                (EventBusHolder.instance.get() as EventBus?)?.post(
                                    NewLocalNewsEvent::class.java.name,
                                    NewLocalNewsEvent(0)
                                )
                                viewModel.hasMoreTopic = false
                            }
                        }
                        newsItem.newsType = CityLocator.getFullCityName()
                        newsItem.type = "local"

                        viewModel.newsRepository.saveNews(newsItem)
                    }
                    // The flag is cleared even when every item was already known, so later pages
                    // do not post the event.
                    if (viewModel.hasMoreTopic) {
                        viewModel.hasMoreTopic = false
                    }
                    val data: List<NewsModel> = viewModel.newsRepository.getLocalNews(type == 0).map { NewsModel.LocalNewsItem(it) }
                    data.size
                    viewModel.hasMoreTopNews
                    // last() throws on an empty list; the exception is caught so the list is still
                    // posted.
                    try {
                        (data.last() as NewsModel.LocalNewsItem).news.setLast(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    liveData.news = data
                    viewModel.followNewsLiveData.postValue(liveData)
                } else {
                    // An empty page with a token still present moves on to recommended news
                    // instead of posting the stored list.
                    if (viewModel.hasMoreTopNews) {
                        viewModel.loadRecommendNews(type)
                    } else {
                        liveData.news = viewModel.newsRepository.getLocalNews().map { news ->
                            NewsModel.LocalNewsItem(news)
                        }
                        viewModel.followNewsLiveData.postValue(liveData)
                    }
                }
            }
        }

        suspend operator fun invoke() {
            try {
                // A refresh forces a network request by setting hasMoreTopNews, and reloads both
                // weather lists into the cleared lists.
                if (type == 0) {
                    viewModel.hasMoreTopNews = true
                    viewModel.weatherList.clear()
                    viewModel.weatherForecastList.clear()
                    viewModel.cacheStore.getWeatherForcastFromNet(viewModel.weatherList, viewModel.weatherForecastList)
                }
                
                val liveData = NewsLiveData(ArrayList(), type)
                
                // After the final page, a load-more is served from stored local news without a
                // request.
                if (viewModel.hasMoreTopNews) {
                    val cityNameAscii = CityLocator.getFullCityNameAscii()
                    val repository = NewsApiProvider.repository
                    repository.request(
                        repository.requestFlow(block = LocalNewsRequestFlow(cityNameAscii, type, viewModel)),
                        RetryPolicy(true, CancellationPredicate()),
                        LocalNewsErrorHandler(viewModel, type, liveData),
                        LocalNewsCollector(viewModel, type, liveData)
                    )
                } else {
                    val list = viewModel.newsRepository.getLocalNews().map { NewsModel.LocalNewsItem(it) }
                    liveData.news = list
                    viewModel.followNewsLiveData.postValue(liveData)
                }
            } catch (throwable: Throwable) {
                throwable.toString()
                CrashReporter.report("getLocalNews", throwable)
            }
        }



    }

}
