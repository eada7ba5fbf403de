/*
 * Loads pages of the user's liked content and resolves a full news item for display, posting
 * results to LiveData from IO coroutines. Like pages come from NewsApiProvider as a pair of the
 * next page number and the items. A news item is read from the local database first. If it is not
 * there, emptyState goes true while the item is fetched from the server, saved, and read back.
 * Then emptyState goes false and newsLiveData receives the stored row or null.
 */
package mycontent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.UserContent
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.repository.DbNewsRepository
import app.request.RetryPolicy
import app.request.RetryPredicate

class MyContentLikeViewModel : ViewModel() {

    val newsRepo = DbNewsRepository(NewsDb.getInstance(NewsApplication.helper.getContext()))
    /**
     * First is the next page number from the response, or -1 when the request failed, had no body,
     * or returned a non-zero code; second is the page's items, empty when the list is null.
     */
    val userLikeList = MutableLiveData<Pair<Int, List<UserContent>>>()
    val emptyState = MutableLiveData<Boolean>()
    val newsLiveData = MutableLiveData<News?>()

    fun getUserLikeList(pageNo: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = HashMap<String, String>()
            params["page_no"] = pageNo.toString()

            val rawResp = NewsApiProvider.execute {
                getUserLikes(params)
            }
            // A null payload is handled the same way as a request error below.
            val rsp = rawResp.data as BaseResponse<PageResponse<UserContent>>?
            if (rawResp.error != null || rsp == null) {
                userLikeList.postValue(-1 to listOf())
            } else {
                if (rsp.code == 0 && rsp.data != null) {
                    userLikeList.postValue(rsp.data!!.nextPage to (rsp.data!!.list ?: listOf()))
                } else {
                    userLikeList.postValue(-1 to listOf())
                }
            }
        }
    }

    fun getFullContentNews(newsId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val news = newsRepo.getNewsById(newsId)
            if (news != null) {
                newsLiveData.postValue(news)
            } else {
                emptyState.postValue(true)
                // Not stored locally: load the full news from the server and cache it
                NewsApiProvider.collect(
                    NewsApiProvider.asFlow { fetchNewsInfo(FullNewsReq(newsId)) },
                    RetryPolicy(true, RetryPredicate { e -> e is CancellationException }),
                    {
                        // This callback takes no response: it clears the loading flag and posts
                        // null so the observer stops waiting.
                        emptyState.postValue(false)
                        newsLiveData.postValue(null)
                    },
                    { rsp: NewsInfoRsp ->
                        emptyState.postValue(false)
                        val fullNews = rsp.news
                        if (fullNews == null) {
                            newsLiveData.postValue(null)
                            return@collect
                        }
                        // Content is prepared before saving, then the item is read back by id,
                        // type and news type so observers get the stored row rather than the
                        // network object.
                        fullNews.detailNewsSetContent()
                        newsRepo.saveNews(fullNews)
                        newsLiveData.postValue(
                            newsRepo.getNewsByPrecise(fullNews.newsId, fullNews.type, fullNews.newsType)
                        )
                    }
                )
            }
        }
    }
}
