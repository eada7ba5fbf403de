/*
 * Passes a click, with the view and its media, to the holder's onItemClickListener.
 */
package app.news.adapter

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

class MediaClickHandler(
    private val handler: MediaAdapter2.MediaViewHolder,
    private val media: NewsMedia
) : (View) -> Unit {
    override fun invoke(view: View) {
        handler.onItemClickListener.invoke(view, media)
    }
}
