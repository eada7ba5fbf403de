package app.ui.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.home.BaseViewModel
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newscache.MMKVNewsRepository
import viewmodel.updateMediaFollow

/**
 * The Discovery page: top categories, the media of the selected one from the local media table,
 * and follow / unfollow of a media.
 */
class DiscoveryViewModel : BaseViewModel() {

    private val mmkvRepository = MMKVNewsRepository()

    val categories = MutableLiveData<List<NewsTopCategory>>()
    val mediaList = MutableLiveData<List<NewsMedia>>()
    val followResult = MutableLiveData<Boolean>()

    /**
     * Posts the cached top categories, then the server's when a refresh (at most once a day)
     * brings new ones; the refresh also stores the sub-category list the page reads.
     */
    suspend fun pullCategories() {
        categories.postValue(mmkvRepository.getNewsMediaCategoryTopList(false))
        val fresh = mmkvRepository.getNewsMediaCategoryTopList(true)
        if (fresh.isNotEmpty()) {
            categories.postValue(fresh)
        }
    }

    suspend fun getMediaListByCategory(categoryTopId: Int) {
        mediaList.postValue(dbRepository.getMediasByCategoryTop(categoryTopId))
    }

    /** follow is the current state (1 followed): 1 unfollows, 0 follows. from is the report source. */
    fun followMedia(mediaId: Int, follow: Int, from: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Only a success is posted: the page's observer flips the selected media's flag on it.
            if (dbRepository.updateMediaFollow(mediaId, follow, from) != null) followResult.postValue(true)
        }
    }
}
