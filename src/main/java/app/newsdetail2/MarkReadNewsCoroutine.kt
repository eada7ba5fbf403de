/*
 * Suspending block that marks the given news id as read through the view model's repository and
 * ignores the scope it receives.
 */
package app.newsdetail2

import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope

class MarkReadNewsCoroutine(
    private val viewModel: NewsDetailViewModel,
    private val news: News
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.newsRepository.markReadNews(news.newsId)
    }
}
