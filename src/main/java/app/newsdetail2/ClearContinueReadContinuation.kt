/*
 * Clears the continue-reading record for a news and source on the view model's scope.
 */
package app.newsdetail2

import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.launch

fun NewsDetailViewModel.clearContinueRead(newsBean: News, source: String) {
    viewModelScope.launch {
        newsRepository.clearContinueReadNews(newsBean, source)
    }
}
