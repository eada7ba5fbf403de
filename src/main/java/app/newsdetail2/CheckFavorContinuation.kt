/*
 * Asks the backend whether a news is favored, on the view model's scope, and posts the reply's
 * isFavor to favorLiveData.
 */
package app.newsdetail2

import androidx.lifecycle.viewModelScope
import app.news.api.NewsApiProvider
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import com.telrenia.android.localnews.network.rsp.FavorNewsStatusResp
import kotlinx.coroutines.launch

fun NewsDetailViewModel.checkFavor(newsId: Long?) {
    viewModelScope.launch {
        NewsApiProvider.collect(
            NewsApiProvider.asFlow {
                // A null newsId is sent as 0.
                checkCollected(CommonNewsIdReq(newsId ?: 0L))
            }
        ) { bean: FavorNewsStatusResp ->
            favorLiveData.postValue(bean.isFavor)
        }
    }
}
