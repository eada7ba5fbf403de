/*
 * Turns taps on headlines feed items into navigation or a follow request, picking the branch from
 * the integer action code once rapid repeat taps are dropped. The detail, media, avatar and
 * comment branches open activities from the fragment's host activity. The follow branch goes
 * through the fragment's view model. Other codes do nothing.
 */
package app.home.news

import android.view.View
import app.newsdetail2.NewsDetailNavigator
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity

/**
 * Click listener for headlines list items: (View, Any, Int) -> Unit.
 * The third argument selects the action; rapid repeated taps are ignored.
 */
class HeadlinesNewsClickListener(private val fragment: NewsFeedFragment) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, any: Any, any2: Int) {
                if (NewsViewUtils.isRapidRepeatTap()) return

                when (any2) {
                    0 -> {
                        // Navigate to Detail
                        val news = any as News
                        // The read flag is set before the host check, so the item is marked read
                        // even when no detail screen opens.
                        news.isRead = 1
                        if (fragment.context is MainActivity) {
                            // Unlike the local list, this passes an empty topic date, the
                            // fragment's channel id and the view model's current page index
                            // widened to Long.
                            val param = LoadParamBean("", fragment.channelId, fragment.viewModel.pageIndex.toLong())
                            NewsDetailNavigator.openFromNews(fragment.requireActivity(), news, loadParamBean = param)
                        }
                    }
                    1 -> {
                        // Handle Follow/Unfollow
                        if (any is News) {
                            // The item's current followed flag is sent as it is, and the item
                            // itself is not changed here.
                            fragment.viewModel.followMedia(any.mediaId, any.followed, 8)
                        }
                    }
                    5 -> {
                         // Handle media click
                         if (any is NewsMedia) {
                             MediaDetailActivity.Launcher.start(fragment.requireActivity(), any.mediaId, any.mediaName, any.iconUrl, any.homeUrl)
                         }
                    }
                    9 -> {
                         // Handle Avatar Click
                         if (any is News) {
                             MediaDetailActivity.Launcher.start(fragment.requireActivity(), any.mediaId, any.mediaName, any.mediaIconUrl, any.mediaHomeUrl)
                         }
                    }
                    23 -> {
                        // Handle Comment Click
                        if (any is News) {
                            CommentListActivity.Companion.start(fragment.requireActivity(), any.newsId, false)
                        }
                    }
                }
            }
}
