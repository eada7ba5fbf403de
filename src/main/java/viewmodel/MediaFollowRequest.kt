package viewmodel

import app.news.api.NewsApiProvider
import app.news.paragraph.UserSessionUtils
import app.news.repository.DbNewsRepository
import app.news.repository.FollowMediaContinuation
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.network.req.FollowMediaReq
import com.telrenia.android.localnews.network.rsp.BaseResponse
import eventbus.EventBusHolder
import kotlinx.coroutines.flow.first

/**
 * Follows (follow 0) or unfollows (follow 1) a media through the backend, stores the new state and
 * the answer's follow count on the cached user (Me shows it), and posts a FollowEvent with from.
 * Returns the new follow flag, or null when the request failed.
 */
suspend fun DbNewsRepository.updateMediaFollow(mediaId: Int, follow: Int, from: Int): Int? {
    val req = FollowMediaReq(mediaId)
    val result = NewsApiProvider.execute {
        if (follow == 1) unfollowMedia(req).first() else followMedia(req).first()
    }
    val response = result.data
    if (result.error != null || response == null || response.code != BaseResponse.API_RESULT_OK) return null
    val newFollow = if (follow == 1) 0 else 1
    FollowMediaContinuation(mediaId, newFollow, this).invoke()
    UserSessionUtils.updateFollowCount(response.data.followCount)
    EventBusHolder.get()?.post(FollowEvent::class.java.name, FollowEvent(mediaId.toLong(), newFollow == 1, from))
    return newFollow
}
