/*
 * Builds the followed-media list and applies follow changes, with both jobs running on
 * Dispatchers.IO. loadFollowed reads followed media from dbRepository and groups it under the top
 * categories from mediaRepository. It posts one flat list of headers and items to
 * followedLiveData. updateFollow posts the resulting flag to followUpdate.
 */
package app.followed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.model.FollowedMedia
import app.home.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import viewmodel.updateMediaFollow
import newscache.MMKVNewsRepository as NewsMediaRepository

class FollowedMediaViewModel : BaseViewModel() {
    val followedLiveData = MutableLiveData<List<FollowedMedia>>()
    val mediaRepository = NewsMediaRepository()

    fun loadFollowed() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = ArrayList<FollowedMedia>()
            val media = dbRepository.getFollowedMedia()
            var hasData = false
            // Categories keep the repository's order, and only categories that have followed media
            // add a header.
            mediaRepository.getNewsMediaCategoryTopList(false).onEach { category ->
                val mediaList = media.filter {
                    // Media are matched to categories by categoryTopId, so a media item whose id
                    // matches no category is left out.
                    category.categoryTopId == it.categoryTopId
                }.sortedWith(OrderNumComparator())
                if (mediaList.isNotEmpty()) {
                    // Only the first header that is added gets isFirst. For example, with
                    // categories A (no media), B and C, the headers are B (isFirst) and C.
                    if (!hasData) {
                        data.add(FollowedMedia.MediaCategory(category.name).apply {
                            isFirst = true
                        })
                        hasData = true
                    } else {
                        data.add(FollowedMedia.MediaCategory(category.name))
                    }
                    data.addAll(mediaList.map {
                        FollowedMedia.MediaItem(it)
                    })
                }
            }
            // postValue is needed off the main thread. An empty list is posted when nothing is
            // followed.
            followedLiveData.postValue(data)
        }
    }

    /** Gets the new follow flag of a media after updateFollow succeeded. */
    val followUpdate = MutableLiveData<Int>()

    /** follow is the current flag (1 followed): 1 unfollows, 0 follows. from is the report source. */
    fun updateFollow(mediaId: Int, follow: Int, from: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null result posts nothing, so observers only see updates that returned a flag.
            dbRepository.updateMediaFollow(mediaId, follow, from)?.let { followUpdate.postValue(it) }
        }
    }
}
