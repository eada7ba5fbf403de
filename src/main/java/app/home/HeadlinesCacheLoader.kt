/*
 * Reads cached headlines from the database, wraps each one as a HeadlinesNewsItem, fills the
 * shared NewsLiveData with them and posts it through the view model's headlines LiveData.
 */
package app.home

import app.utils.CrashReporter
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class HeadlinesCacheLoader(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData,
) {
    suspend fun load() {
        val result = viewModel.dbRepository.runCatching {
            db.newsDao().getHeadLinesNews(1)
        }.getOrElse { CrashReporter.logAndReturnEmptyList("getHeadlinesCacheNews", it) }
            .map { NewsModel.HeadlinesNewsItem(it) }
        liveData.apply {
            loadKey = 2
            // noNetWork is set exactly when the resulting list is empty, whether the query
            // returned nothing or failed and was replaced by the reporter's result.
            noNetWork = result.isEmpty()
            news = result
            viewModel.headLinesFirstPage = true
        }
        viewModel.headLinesLiveData.postValue(liveData)
    }
}
