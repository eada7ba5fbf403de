/*
 * A follow click handler that flips the holder's follow look and then reports the click.
 */
package app.news.adapter

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

class FollowClickHandler(
    private val media: NewsMedia,
    private val handler: MediaAdapter2.MediaViewHolder,
    private val following: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        // A media.follow of 1 shows as not following (false), and any other value shows as
        // following. The media itself is left unchanged.
        val currentRun = if (media.follow == 1) 0 else 1
        handler.setFollowState(currentRun == 1)
        handler.onFollowListener.invoke(view, media, following)
    }
}
