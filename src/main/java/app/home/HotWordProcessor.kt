/*
 * Handles a hot-word page. Each news item is tagged with type hot_word, gets its media id as
 * newsType and is saved. Then a HotWordFillJob is launched on IO, and the view model is asked for
 * recommendations.
 */
package app.home

import app.share.ShareHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import hotword.HotWordFillJob
import hotword.HotWordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotWordProcessor(private val isRefresh: Boolean, private val viewModel: NewsViewModel) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(it: PageResponse<News>) {
        it.list?.forEach { news ->
            news.type = "hot_word"
            news.newsType = news.mediaId.toString()
            viewModel.dbRepository.saveNews(news)
        }
        ShareHelper.createScopeWithDefault(Dispatchers.IO).launch { HotWordFillJob(null, HotWordManager(), 2).run() }
        // The non-deep-link recommendations are requested only on a non-refresh load, while the
        // back recommendations are requested in both cases.
        if (!isRefresh) viewModel.getNonDeepLinkHotWordRecommendNews()
        viewModel.getBackHotWordRecommendNews()
    }
}
