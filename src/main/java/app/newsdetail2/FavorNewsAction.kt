package app.newsdetail2

import app.news.api.NewsApiProvider
import app.news.paragraph.UserSessionUtils
import com.telrenia.android.localnews.network.req.CommonNewsIdReq

/**
 * Toggles the favourite state of a news item: favours it when [favor] is false,
 * otherwise removes it, then posts 1 or 0 to the view model.
 */
class FavorNewsAction(
        private val favor: Boolean,
        private val newsId: Long?,
        private val viewModel: NewsDetailViewModel
) {
    suspend operator fun invoke() {
        // [favor] is the current state, so false means the item is not favoured yet and must be
        // collected.
        if (!favor) {
            val flow = NewsApiProvider.asFlow {
                collectNews(CommonNewsIdReq(newsId ?: 0L))
            }
            NewsApiProvider.collect(flow) {
                // The session count is taken from the server response, not changed locally.
                UserSessionUtils.updateFavorCount(it.favorCount)
                // postValue works from any thread; 1 marks the item as favoured.
                viewModel.pageCountLiveData.postValue(1)
            }
        } else {
            val flow = NewsApiProvider.asFlow {
                uncollectNews(CommonNewsIdReq(newsId ?: 0L))
            }
            NewsApiProvider.collect(flow) {
                UserSessionUtils.updateFavorCount(it.favorCount)
                viewModel.pageCountLiveData.postValue(0)
            }
        }
    }

}
