/*
 * Runs as a coroutine block that wraps each local news entry from the repository in a list item.
 * It fills the given live data with load key 2, the items and a no-network flag, then posts it.
 */
package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import kotlinx.coroutines.CoroutineScope

class LocalNewsContinuation(private val viewModel: NewsViewModel, private val liveData: NewsLiveData) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.apply {
            val list = newsRepository.getLocalNews().map { NewsModel.LocalNewsItem(it) }
            liveData.apply {
                loadKey = 2
                // An empty result sets noNetWork to true.
                noNetWork = list.isEmpty()
                news = list
            }
            hasMoreTopNews = true
            localNewsLiveData.postValue(liveData)
        }
    }
}
