package offline

import androidx.lifecycle.MutableLiveData
import app.news.repository.DbNewsRepository
import app.news.repository.DeleteOfflineNewsContinuation
import app.utils.CrashReporter
import app.utils.DelayedRunner
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.launch

/**
 * Lists the downloaded news for OfflineNewsActivity, in download order, and deletes them all.
 * Every result, an empty one included, goes out through newsLiveData.
 */
class OfflineNewsViewModel {

    val newsLiveData = MutableLiveData<NewsLiveData>()

    private val repository: DbNewsRepository
        get() = DbNewsRepository(NewsDb.getInstance(NewsApplication.INSTANCE))

    fun loadOfflineNews() {
        DelayedRunner.ioScope.launch {
            downloadTask()
        }
    }

    /** Reads the downloaded news and posts them as offline items. */
    suspend fun downloadTask() {
        val list: List<News> = try {
            repository.db.offlineNewsDao().getOfflineNewsList(NewsModel.TYPE_OFFLINE)
        } catch (e: Throwable) {
            CrashReporter.report("getOfflineNewsList", e)
            emptyList()
        }
        newsLiveData.postValue(NewsLiveData(list.map { NewsModel.OfflineNewsItem(it) }, 0))
    }

    /** Removes every downloaded news item, then posts the (now empty) list. */
    suspend fun deleteOfflineNews() {
        DeleteOfflineNewsContinuation(repository).invoke()
        downloadTask()
    }
}
