/*
 * Routes taps on follow-feed items to actions chosen by the integer index passed with the tapped
 * object. Rapid repeat taps are dropped first. Depending on the index, the tap follows a media
 * source through the fragment's view model, opens news detail, media detail, comments, followed
 * media or media discovery, or posts a tab-switch event and removes the feed's head item. Most
 * branches act only when the object has the expected type, and any index without a branch does
 * nothing.
 */
package app.feed2

import android.view.View
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity
import eventbus.EventBusHolder
import app.utils.NewsViewUtils
import app.newsdetail2.NewsDetailNavigator

/**
 * 子项点击事件
 */
class FollowItemClickHandler(private val fragment: FollowFragment) : ((View, Any, Int) -> Unit) {
    override fun invoke(v: View, t: Any, index: Int) {
        // The debounce check runs before the index is read, so every action, including follow and
        // navigation, is dropped on a rapid repeat.
        if (NewsViewUtils.isRapidRepeatTap()) {
            return
        }
        when (index) {
            1 -> {
                if (t is News) {
                    fragment.viewModel.followMedia(
                        t.mediaId, t.followed, 1
                    )
                }
            }
            0 -> {
                // The news is marked read before the activity check, so it is flagged even when no
                // detail screen opens.
                val news = t as News
                news.isRead = 1
                if (fragment.activity is MainActivity) {
                    // Detail opens only when the host activity is MainActivity, with load
                    // parameters that carry the fragment's current page.
                    val loadParam = LoadParamBean("", fragment.page, 0L)
                    NewsDetailNavigator.openFromNews(
                        fragment.requireActivity(),
                        news,
                        loadParamBean = loadParam
                    )
                }
            }
            5 -> {
                if (t is NewsMedia) {
                    MediaDetailActivity.Launcher.start(
                        fragment.requireActivity(),
                        t.mediaId,
                        t.mediaName,
                        t.iconUrl,
                        t.homeUrl
                    )
                }
            }
            // Case 5 takes the media fields from a NewsMedia object, while case 9 reads the media
            // fields carried on a News object.
            9 -> {
                if (t is News) {
                    MediaDetailActivity.Launcher.start(
                        fragment.requireActivity(),
                        t.mediaId,
                        t.mediaName,
                        t.mediaIconUrl,
                        t.mediaHomeUrl
                    )
                }
            }
            23 -> {
                if (t is News) {
                    CommentListActivity.LAUNCHER.start(fragment.requireActivity(), t.newsId, false)
                }
            }
            14 -> {
                FollowedMediaActivity.Launcher.start(fragment.requireActivity(), "Following")
            }
            // Indexes 7 and 12 run the same discovery launch.
            7 -> {
                DiscoveryMediaActivity.LAUNCHER.start(fragment.activity)
            }
            12 -> {
                DiscoveryMediaActivity.LAUNCHER.start(fragment.activity)
            }
            10 -> {
                EventBusHolder.instance.get()?.run {
                    post(SwitchNewTabEvent::class.java.name, SwitchNewTabEvent())
                }
                // The head item is removed after the event is posted, and this happens even when
                // no event bus instance is available.
                fragment.removeHeadItem()

            }
        }
    }
}
