package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.map
import app.home.BaseViewModel
import app.news.repository.DbNewsRepository
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.SmallNews
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Reading history: the news marked read, newest first, from the local database. Clearing marks
 * every news unread and posts true to newsLiveData.
 */
class ReadNewsViewModel : BaseViewModel() {

    val newsLiveData = MutableLiveData<Boolean>()

    private var source: ReadNewsSource? = null

    val pagingData: Flow<PagingData<SmallNews>> =
        Pager(PagingConfig(pageSize = 20)) { ReadNewsSource(dbRepository).also { source = it } }.flow
            .map { page -> page.map { news -> SmallNews.Item(news) as SmallNews } }
            .cachedIn(viewModelScope)

    suspend fun clearReadHistory() {
        dbRepository.db.newsDao().resetNews()
        // The list reloads, now empty, and shows the empty view.
        source?.invalidate()
        newsLiveData.postValue(true)
    }

    /** The whole history as one page. */
    class ReadNewsSource(private val repository: DbNewsRepository) : PagingSource<Int, News>() {
        override fun getRefreshKey(state: PagingState<Int, News>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, News> {
            return try {
                val list = withContext(Dispatchers.IO) {
                    repository.db.newsDao().getReadNewsList().filterIsInstance<News>()
                }
                LoadResult.Page(list, null, null)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }
}
