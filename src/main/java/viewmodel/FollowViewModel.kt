package viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.home.BaseViewModel
import app.news.repository.MediaDetailFlow
import app.news.repository.MediaDetailRemoteMediator
import app.news.repository.MediaIdSupplier
import com.telrenia.android.localnews.model.MediaDetailModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * The media page: its news, paged from the local cache that MediaDetailRemoteMediator fills from
 * the backend, under a header item; and follow / unfollow of the media.
 */
class FollowViewModel : BaseViewModel() {

    @OptIn(ExperimentalPagingApi::class)
    fun getMediaInfo(mediaId: Int, mediaName: String, iconUrl: String, homeUrl: String): Flow<PagingData<MediaDetailModel>> {
        val pager = Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = MediaDetailRemoteMediator(dbRepository.db, mediaId)
        ) {
            @Suppress("UNCHECKED_CAST")
            MediaIdSupplier(dbRepository, mediaId).invoke() as PagingSource<Int, News>
        }
        return MediaDetailFlow(pager.flow.cachedIn(viewModelScope), dbRepository, mediaId, mediaName, iconUrl, homeUrl)
    }

    /** follow is the current state (1 followed): 1 unfollows, 0 follows. from is the report source. */
    fun updateFollow(mediaId: Int, follow: Int, from: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            dbRepository.updateMediaFollow(mediaId, follow, from)
        }
    }
}
