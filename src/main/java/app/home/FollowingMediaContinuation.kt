/*
 * Loads followed media ordered by time from the view model's database repository and posts one
 * item holding the first few entries. The invoke that takes a scope only delegates, so this can
 * run as a coroutine block.
 */
package app.home

import com.telrenia.android.localnews.model.NewsModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FollowingMediaContinuation(private val viewModel: NewsViewModel, completion: Continuation<Unit>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { invoke() }

    suspend fun invoke() {
        viewModel.apply {
            val list = dbRepository.getFollowedMediaByTime()
            // The count comes from the full list before it is trimmed, so 10 followed media give 4
            // medias and a count of 10.
            val mediaItem = NewsModel.FollowMediaItem(ArrayList(), list.size)
            mediaItem.medias = list.filterIndexed { idx, _ ->
                idx < 4
            }
            followMediaLiveData.postValue(mediaItem)
        }
    }
}
