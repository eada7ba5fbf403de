/*
 * Routes actions from media rows: action 5 opens the detail screen for a NewsMedia, and action 1
 * passes its id and current follow value to the shared view model's followMedia. Other codes, and
 * payloads that aren't NewsMedia, do nothing.
 */
package app.feed2

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity

internal class MediaActionListener(private val fragment: FollowFragment) : (View, Any, Number) -> Unit {

    override fun invoke(
        view: View,
        t: Any,
        action: Number
    ) {
        // toInt drops any fraction before matching.
        when (action.toInt()) {
            5 -> {
                if (t is NewsMedia) {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        t.mediaId,
                        t.mediaName,
                        t.iconUrl,
                        t.homeUrl
                    )
                }
            }
            1 -> {
                if (t is NewsMedia) {
                    fragment.viewModel.followMedia(t.mediaId, t.follow, 4)
                }
            }
        }
    }
}
