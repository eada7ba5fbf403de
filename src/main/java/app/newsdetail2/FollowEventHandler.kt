/*
 * Applies a follow or unfollow event to the fragment's current news when its media id matches,
 * then refreshes the adapter's follow display.
 */
package app.newsdetail2

import com.telrenia.android.localnews.core.eventbus.FollowEvent

class FollowEventHandler(private val detailRef: NewsDetailFragment<*>) : (FollowEvent) -> Unit {
    override fun invoke(event: FollowEvent) {
        detailRef.news?.let { news ->
            if (news.mediaId.toLong() == event.mediaId) {
                news.followed = if (event.isFollow) 1 else 0
                detailRef.adapter?.updateFollowStatus(news)
            }
        }
    }
}
