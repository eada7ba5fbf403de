package app.home

import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel

class TopicNewsListTask(
    private val viewModel: NewsViewModel,
    private val liveData: NewsLiveData
) {

    fun run() {
        // This is not a suspend function, so this query runs on the caller's thread.
        val cache = viewModel.repository.database.newsDao().loadTopicNews().map {
            NewsModel.TopicNewsItem(it)
        }
        liveData.setLoadKey(2)
        // An empty cached topic list is reported as the no-network state.
        liveData.setNoNetWork(cache.isEmpty())
        liveData.setNews(cache)
        viewModel.recommendFirstPage = true
        viewModel.recommendPageLiveData.postValue(liveData)
    }
}
