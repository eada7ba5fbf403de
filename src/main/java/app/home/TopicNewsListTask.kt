/*
 * Reads cached topic news from the database, wraps each row as a topic item and posts the result
 * as the first recommend page, setting noNetWork when the cache is empty.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class TopicNewsListTask(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData
) {

    fun run() {
        val cache = viewModel.dbRepository.db.newsDao().getNewsByType("topic").map {
            NewsModel.TopicNewsItem(it)
        }
        liveData.loadKey = 2
        liveData.noNetWork = cache.isEmpty()
        liveData.news = cache
        viewModel.recommendFirstPage = true
        viewModel.recommendPageLiveData.postValue(liveData)
    }
}
