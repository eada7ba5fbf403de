package app.home

import app.share.ShareHelper
import com.telrenia.android.localnews.network.req.PageResponse
import hotword.HotWordFillJob
import hotword.HotWordManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotWordProcessor(private val isRefresh: Boolean, private val viewModel: NewsViewModel) : suspend (PageResponse) -> Unit {
    override suspend fun invoke(it: PageResponse) {
        // A null list skips storing, but the fill job and recommendation loads still run.
        it.list?.forEach { news ->
            news.type = "hot_word"
            news.newsType = news.mediaId.toString()
            viewModel.dbRepository.insertNews(news)
        }
        ShareHelper.createScopeWithDefault(Dispatchers.IO).launch(block = HotWordFillJob(null, HotWordManager()))
        if (!isRefresh) viewModel.loadNonDeepLinkHotWordRecommendNews()
        viewModel.loadBackHotWordRecommendNews()
    }
}
