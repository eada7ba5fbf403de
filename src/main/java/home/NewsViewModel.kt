package home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApi
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.model.FollowNews
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.PageReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.VersionResp
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.utils.CrashReporter
import app.request.RetryPolicy
import app.request.RetryPredicate
import java.util.concurrent.CancellationException

class NewsViewModel : ViewModel() {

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
                // Retries are used up. The count goes back to zero so the next load starts with a
                // fresh budget.
                if (!handleFailure) {
                    viewModel.foryouRetryCount = 0
                    // A failed first page falls back to locally stored news and raises both
                    // no-network flags. A later page posts an empty list and keeps hasMore true so
                    // that page can be asked for again.
                    if (page == 0) {
                        data.setNotifyNoNetwork(true)
                        data.setNoNetWork(true)
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.loadLocalForyouNews(data)
                        }
                    } else {
                        viewModel.foryouHasMore = true
                        data.setNews(arrayListOf())
                        viewModel.foryouNewsLiveData.postValue(data)
                    }
                }
            }
        }

        class ForyouNewsSuspend(
            private val viewModel: NewsViewModel,
            private val data: NewsLiveData,
            private val page: Int
        ) : suspend (PageResponse) -> Unit {
            override suspend fun invoke(response: PageResponse) {
                response.list?.size
                viewModel.foryouToken = response.token
                viewModel.foryouRetryCount = 0
                // An empty token marks the last page, so later requests stop.
                viewModel.foryouHasMore = response.token.length > 0
                val list = response.list?.toMutableList()
                if (list.isNullOrEmpty()) {
                    data.setNews(arrayListOf())
                    viewModel.foryouNewsLiveData.postValue(data)
                    return
                }
                val foryouNews = ArrayList<Long>()
                val mediaSource = ArrayList<ForyouNews>(list.size)
                list.forEach {
                    if (page == 0) {
                        // First-page ids build up without duplicates across page-0 loads. The
                        // event is sent for every page and always carries that whole set.
                        if (!viewModel.foryouFirstPageIds.contains(it.newsId)) {
                            viewModel.foryouFirstPageIds.add(it.newsId)
                        }
                    }
                    foryouNews.add(it.newsId)
                    mediaSource.add(ForyouNews(it.newsId))
                }
                EventBusHolder.get()?.post(
                    ForyouFirstPageNewsEvent::class.java.name,
                    ForyouFirstPageNewsEvent(
                        viewModel.foryouFirstPageIds
                    )
                )
                if (page == 0) {
                    // Count the fetched news that were not already cached
                    val storedForyouNews: List<ForyouNews> =
                        viewModel.newsRepository.getPreferenceNewsCache(list.size)
                    // Unread count example: 10 fetched and 10 cached entries, 4 of which share an
                    // id with the fetch, gives 10 - 4 = 6. An empty cache counts every fetched
                    // item as unread. The cache read asks for list.size entries and runs before
                    // this response's ids are cached below.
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
                    // Runs only on a first-page load, after the unread count is taken from the old
                    // cache.
                    viewModel.newsRepository.refreshNewsTable()
                }
                viewModel.newsRepository.cacheMediaSource(mediaSource)
                // map is used only for its side effects. Each item is tagged and written back, and
                // the result is dropped.
                list.map {
                    it.newsType = it.mediaId.toString()
                    it.type = "foryou"
                    viewModel.newsRepository.updateFollowNews(it)
                }
                val items: MutableList<NewsModel.ForyouNewsItem> =
                    ArrayList<NewsModel.ForyouNewsItem>()
                // This posts everything the repository holds for the feed, not just this response,
                // so observers get the whole list.
                val news: List<News> = viewModel.newsRepository.getForyouNewsAll(page == 0)
                news.forEach {
                    it.isLast = false
                    items.add(NewsModel.ForyouNewsItem(it))
                }
                // last() throws on an empty list. The catch lets an empty repository result still
                // post an empty page instead of failing the whole response.
                try {
                    items.last().news.isLast = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                data.setNews(items)
                viewModel.foryouNewsLiveData.postValue(data)
            }
        }

        class ForyouNewsRequest(private val viewModel: NewsViewModel, private val page: Int) :
            (NewsApi) -> Flow<PageResponse> {
            override fun invoke(api: NewsApi): Flow<PageResponse> {
                return api.getRecommendedNews(
                    ForyouNewsReq(viewModel.abConfig, page, viewModel.foryouToken)
                )
            }
        }

        suspend fun loadForyouNews(page: Int) {
            try {
                val data = NewsLiveData(arrayListOf(), page)
                val requester = NewsApiProvider.requester
                requester.collect(
                    requester.requestFlow(block = ForyouNewsRequest(viewModel, page)),
                    RetryPolicy(true, CancellationFilter()),
                    ForyouErrorHandler(viewModel, page, data),
                    ForyouNewsSuspend(viewModel, data, page)
                )
            } catch (t: Throwable) {
                // Errors that escape collect are only logged, so the caller never sees a failed
                // load.
                CrashReporter.logError("forYouNews", t)
            }
        }

        /**
         * Accepts only CancellationException; the error handler receives every other error.
         */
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
                val requester = NewsApiProvider.requester
                requester.collect(
                    requester.requestFlow(block = FollowPageRequest(page)),
                    RetryPolicy(true, CancellationFilter()),
                    FollowNewsErrorHandler(page, data, viewModel),
                    FollowNewsSuspend(page, viewModel, data)
                )
            } catch (t: Throwable) {
                CrashReporter.logError("followNews", t)
            }
        }

        class FollowNewsErrorHandler(
            private val type: Int,
            private val data: NewsLiveData,
            private val viewModel: NewsViewModel
        ) : Function1<Throwable, Unit> {
            override fun invoke(it: Throwable) {
                // type receives the page number. Follow paging starts at 1, so only a failed first
                // page falls back to local data.
                if (type == 1) {
                    data.setNotifyNoNetwork(true)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadLocalFollowNews(data)
                    }
                } else {
                    data.setNoNetWork(true)
                    viewModel.followHasMore = true
                    data.setNews(arrayListOf())
                    viewModel.followNewsLiveData.postValue(data)
                }
            }
        }

        class FollowNewsSuspend(
            private val page: Int,
            private val viewModel: NewsViewModel,
            private val data: NewsLiveData
        ) : suspend (PageResponse) -> Unit {
            override suspend fun invoke(response: PageResponse) {
                // A first-page load clears stored follow news first, so it replaces the list
                // instead of adding to it.
                if (page == 1) {
                    viewModel.newsRepository.cleanFollowNews()
                }
                // More pages exist only while the server's nextPage differs from the requested
                // page. For example, requesting page 3 and getting nextPage 3 ends paging.
                viewModel.followHasMore = response.nextPage != page
                val list = response.list
                if (list.isNullOrEmpty()) {
                    data.setNews(arrayListOf())
                    data.setLoadKey(response.nextPage)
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
                    // Reads back all stored follow news, so the posted page holds every item
                    // gathered since the last first-page load.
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
                    data.setNews(items)
                    data.setLoadKey(response.nextPage)
                    viewModel.followNewsLiveData.postValue(data)
                }
            }
        }

        class FollowPageRequest(private val page: Int) : (NewsApi) -> Flow<PageResponse> {
            override fun invoke(api: NewsApi): Flow<PageResponse> {
                // Follow news is requested 20 items per page.
                return api.getFollowedNews(PageReq(page, 20))
            }
        }

        class CancellationFilter : RetryPredicate {
            override fun shouldRetry(e: Throwable): Boolean {
                return e is CancellationException
            }
        }
    }

    class CheckUpdate(private val viewModel: NewsViewModel) {
        suspend fun checkUpdate() {
            try {
                val requester = NewsApiProvider.requester
                requester.collect(
                    requester.requestFlow(block = RequestFlowVersion),
                    RetryPolicy(needRetry = true, filter = CancellationFilter()),
                    VersionErrorHandler(viewModel),
                    VersionCheckSuspend(viewModel)
                )
            } catch (t: Throwable) {
                // A failed update check is ignored
            }
        }

        /**
         * Has no state, so one shared instance serves every check.
         */
        object RequestFlowVersion : (NewsApi) -> Flow<VersionResp> {
            override fun invoke(api: NewsApi): Flow<VersionResp> {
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
                // A null value tells observers that the version check failed.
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
