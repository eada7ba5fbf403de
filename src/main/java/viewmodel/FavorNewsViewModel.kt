package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import app.news.api.NewsApiProvider
import app.news.paragraph.UserSessionUtils
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.FavorNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.req.PageReq
import eventbus.EventBusHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The user's favourites from the backend, page by page. favorNewsData gets the whole list so far
 * (an empty list when the first page fails); revoke removes one news from the favourites.
 */
class FavorNewsViewModel : BaseViewModel() {

    val favorNewsData = MutableLiveData<ArrayList<FavorNews>>()
    private val items = ArrayList<FavorNews>()
    private var nextPage = 1
    private var hasMore = true
    private var loadJob: Job? = null

    /** True while a page request is running. */
    @Volatile
    var isLoading = false
        private set

    /**
     * refresh starts again from the first page; otherwise the next page is appended. Loads run one
     * after another on the main thread, each after the one before it ends.
     */
    fun loadFavorNews(refresh: Boolean) {
        isLoading = true
        val previous = loadJob
        loadJob = viewModelScope.launch {
            previous?.join()
            if (refresh) {
                nextPage = 1
                hasMore = true
                items.clear()
            }
            if (!hasMore) {
                isLoading = false
                favorNewsData.postValue(ArrayList(items))
                return@launch
            }
            val req = PageReq(nextPage, 20)
            val result = NewsApiProvider.execute { getCollectionList(req).first() }
            val page = result.data?.data
            if (result.error == null && page != null) {
                page.list?.forEach { items.add(FavorNews.Item(it)) }
                hasMore = page.nextPage > nextPage && !page.list.isNullOrEmpty()
                nextPage = page.nextPage
            }
            isLoading = false
            favorNewsData.postValue(ArrayList(items))
        }
    }

    /** Drops a news the user removed, so later pages no longer bring it back. */
    fun removeFromList(news: News) {
        items.removeAll { it is FavorNews.Item && it.news.newsId == news.newsId }
    }

    suspend fun revoke(news: News) {
        NewsApiProvider.execute { uncollectNews(CommonNewsIdReq(news.newsId)).first() }.data?.data?.let {
            // As FavorNewsAction does after saving; 0: from this list, which FavorNewsEvent(1) reloads.
            UserSessionUtils.updateFavorCount(it.favorCount)
            EventBusHolder.get()?.post(FavorNewsEvent::class.java.name, FavorNewsEvent(0))
        }
    }
}
