/*
 * Drives the search screen: keyword news search with token-based paging, a local paged media
 * search, following media and submitting media recommendations. searchNews sends a request on the
 * IO dispatcher and stores each page of results in dbRepository. It then posts every stored result
 * for the keyword through newsResult, so the list grows page by page. pageToken, hasMore and
 * searchGeneration carry paging state between calls, so a call with refresh false must follow a
 * refreshing call for the same key. Outcomes reach observers only through LiveData postValue or
 * setValue.
 */
package app.search

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import app.news.api.NewsApiProvider
import app.request.RetryPolicy
import app.request.RetryPredicate
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.SearchNews
import com.telrenia.android.localnews.network.req.RecommendMediaReq
import com.telrenia.android.localnews.network.req.SearchNewsInfoReq
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import newscache.MMKVNewsRepository
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.news.repository.SearchMediasFlatMapLatest
import com.telrenia.android.localnews.model.NewsMedia
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import viewmodel.updateMediaFollow

class SearchViewModel : BaseViewModel() {

    val searchHistory = MMKVNewsRepository()
    val searchHistoryList = MutableLiveData<List<String>?>()
    val keyword = MutableLiveData<String>()
    /**
     * Each new value cancels the previous transformLatest block, so pagingDataFlow only pages
     * results for the latest key.
     */
    val searchKeyFlow = MutableStateFlow("")
    val submitResult = MutableLiveData<Boolean>()
    val newsResult = MutableLiveData<NewsLiveData>()

    @Volatile
    private var hasMore = true
    @Volatile
    private var pageToken = ""
    @Volatile
    private var searchGeneration = 0

    /** Media matching the current searchKeyFlow value, paged from the local media table. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingDataFlow: Flow<PagingData<NewsMedia>> =
        searchKeyFlow.transformLatest(SearchMediasFlatMapLatest(20, dbRepository)).cachedIn(viewModelScope)

    /** follow is the current flag (1 followed): 1 unfollows, 0 follows. from is the report source. */
    fun toggleFollow(mediaId: Int, follow: Int, from: Int) {
        // The database update runs off the main thread; nothing is posted back to observers.
        viewModelScope.launch(Dispatchers.IO) {
            dbRepository.updateMediaFollow(mediaId, follow, from)
        }
    }

    fun searchNews(searchKey: String, refresh: Boolean = true) {
        // A refresh restarts paging from an empty token. For example, searching "a" sets the
        // generation to 1, and a later refresh for "b" sets it to 2.
        if (refresh) {
            pageToken = ""
            hasMore = true
            searchGeneration++
        }
        val generation = searchGeneration
        // Once a page has returned an empty token, further calls with refresh false stop here
        // without making a request.
        if (!hasMore) {
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val liveData = NewsLiveData(ArrayList(), 0)
            val requester = NewsApiProvider
            requester.collect(
                requester.asFlow {
                    // pageToken is read when the request actually runs, so a page request uses the
                    // token stored by the previous successful page.
                    searchNewsInfo(
                        SearchNewsInfoReq(
                            keyWord = searchKey,
                            token = pageToken
                        )
                    )
                },
                RetryPolicy(true, RetryPredicate { e -> e is CancellationException }),
                {
                    // A result for generation 1 that arrives after the search for "b" is dropped,
                    // so it cannot overwrite newer results.
                    if (generation != searchGeneration) return@collect
                    liveData.news = arrayListOf()
                    liveData.noNetWork = true
                    newsResult.postValue(liveData)
                },
                { data ->
                    if (generation != searchGeneration) return@collect
                    pageToken = data.token
                    // An empty or null token from the server ends paging.
                    hasMore = !TextUtils.isEmpty(pageToken)
                    if (data.list.isNullOrEmpty()) {
                        liveData.news = arrayListOf()
                    } else {
                        // Only the first page of a refresh clears the stored search rows, so later
                        // pages are added to earlier ones.
                        if (refresh) {
                            dbRepository.clearSearch()
                        }
                        val searchNews = mutableListOf<SearchNews>()
                        data.list?.forEach {
                            // Each item is tagged as a search result before it is saved, and its
                            // mediaId is copied into newsType as a string.
                            it.type = "search"
                            it.newsType = it.mediaId.toString()
                            dbRepository.saveNews(it)
                            searchNews.add(SearchNews(it.newsId, searchKey, it.linkUrl))
                        }
                        dbRepository.insertSearch(searchNews)
                    }
                    // The posted list is read back from the database for this key, so it holds all
                    // pages stored so far rather than just the current page.
                    liveData.news = dbRepository.searchNewsByKey(searchKey).map { NewsModel.SearchNewsItem(it) }
                    newsResult.postValue(liveData)
                }
            )
        }
    }

    fun submitRecommendMedia(key: String?) {
        // A null or empty key reports false immediately and sends no request.
        if (TextUtils.isEmpty(key)) {
            submitResult.postValue(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            val requester = NewsApiProvider
            requester.collect(
                requester.asFlow {
                    // key is non-null here, because TextUtils.isEmpty returns true for null.
                    recommendMedia(RecommendMediaReq(key!!))
                },
                RetryPolicy(true, RetryPredicate { e -> e is CancellationException }),
                { submitResult.postValue(false) },
                { submitResult.postValue(true) }
            )
        }
    }

    fun setKeyword(key: String) {
        // LiveData setValue must be called on the main thread.
        keyword.value = key
    }
}
