/*
 * Handles a successful full-news response. It clears the loading flag and posts null when the
 * response carries no news. Otherwise it calls detailNewsSetContent on the news, saves it, and
 * reads it back from the database by id, so fullNewsData receives the stored copy, or null if that
 * lookup finds nothing.
 */
package app.home

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import kotlin.jvm.internal.Ref

class FullContentDetailLoader(
    private val viewModel: NoticeViewModel,
    private val result: Ref.ObjectRef<News?>,
    private val newsId: Long,
) : suspend (NewsInfoRsp) -> Unit {
    override suspend fun invoke(it: NewsInfoRsp) {
        viewModel.loadingData.postValue(false)

        val news = it.news ?: run {
            viewModel.fullNewsData.postValue(null)
            return
        }

        news.detailNewsSetContent()
        viewModel.dbRepository.saveNews(news)

        result.element = viewModel.dbRepository.getNewsByNewsId(newsId)
        if (result.element != null) {
            viewModel.fullNewsData.postValue(result.element)
        } else {
            viewModel.fullNewsData.postValue(null)
        }
    }
}
