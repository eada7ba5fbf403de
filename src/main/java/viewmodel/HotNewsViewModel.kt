package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.HotNewsReq
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The hot-news list. Page 0 starts over; any other page continues with the token of the last
 * response. newsLiveData gets the whole list so far, or the same list again when a page fails.
 */
class HotNewsViewModel : BaseViewModel() {

    val newsLiveData = MutableLiveData<List<News>>()
    private val newsList = ArrayList<News>()
    private var token = ""
    // Pages load one after another: the next page needs the token the previous one answered.
    private val pageLock = Mutex()

    fun loadPage(page: Int) {
        viewModelScope.launch(Dispatchers.IO) { pageLock.withLock {
            if (page == 0) {
                token = ""
                newsList.clear()
            } else if (token.isEmpty() && newsList.isNotEmpty()) {
                // An empty token after a page means the last page was reached: nothing more to ask.
                return@withLock
            }
            val result = NewsApiProvider.execute { getHotNewsV2(HotNewsReq(token)) }
            val data = result.data?.data
            val list = data?.list
            if (result.error == null && !list.isNullOrEmpty()) {
                data.token?.let { token = it }
                list.forEach {
                    it.newsType = it.mediaId.toString()
                    it.type = "top"
                    dbRepository.saveNews(it)
                    // The detail opens a row by its stored id.
                    it.id = dbRepository.getNewsByNewsId(it.newsId)?.id ?: 0
                }
                newsList.addAll(list)
            }
            newsLiveData.postValue(ArrayList(newsList))
        } }
    }
}
