/*
 * Handles one page of network recommendations. It saves the page against the source news, reloads
 * the local matches, and then either publishes them or asks for another page. Paging stops once
 * ten local items exist or the server's next page key does not advance past the request's key.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.RecommendNewsReq

class RecommendPageJob (
    private val viewModel: NewsDetailViewModel,
    private val initialNews: News,
    private val typeArg: String,
    private val keywordArg: String,
    private val baseRequest: RecommendNewsReq
) {
    suspend operator fun invoke(it: PageResponse<News>) {
        val news = initialNews
        val type = typeArg
        val keyword = keywordArg
        val dbRepository = viewModel.dbRepository
        val result = it.list;
        if (result != null) {
            dbRepository.saveNetworkRecommendNews(result, news, keyword, type)
        }
        val resultLocal = dbRepository.getRecommendNew(news, type, keyword);
        val nxtPage = resultLocal!!.size < 10;
        if (!nxtPage) {
            viewModel.continueReadNewsLiveData.postValue(resultLocal)
            return
        }
        val pageKey =  it.nextPage
        // Example: a request key of 2 and a reply nextPage of 2 stops here, posting whatever is
        // stored.
        if (pageKey <= baseRequest.pageKey) {
            viewModel.continueReadNewsLiveData.postValue(resultLocal)
            return
        }
        viewModel.fetchRecommendNews(
            baseRequest, news, type, keyword
        )
    }
}
