package history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The top news shown under the search box. searchHistory gets the list (empty when the request
 * fails); refreshSearchHistory posts it again with the read state from the local database.
 */
class SearchHistoryViewModel : BaseViewModel() {

    val searchHistory = MutableLiveData<List<News>>()

    fun loadSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = NewsApiProvider.execute { getHotNews() }
            val list = result.data?.data?.list
            if (result.error != null || list.isNullOrEmpty()) {
                searchHistory.postValue(arrayListOf())
                return@launch
            }
            list.forEach {
                it.newsType = it.mediaId.toString()
                it.type = "top"
                dbRepository.saveNews(it)
                // The detail opens a row by its stored id.
                it.id = dbRepository.getNewsByNewsId(it.newsId)?.id ?: 0
            }
            searchHistory.postValue(list)
        }
    }

    fun refreshSearchHistory() {
        val list = searchHistory.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            searchHistory.postValue(list.map { dbRepository.getNewsByNewsId(it.newsId) ?: it })
        }
    }
}
