/*
 * Forwards a tap to the holder's onItemClick with the media and action code 1, the follow action.
 */
package app.clicklisteners

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

/**
 * Follow action (code 1).
 */
class ActionFollowClickListener(private val holder: RecommendMediaHolder, private val media: NewsMedia) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onItemClick.invoke(view, media, 1)
    }
}
