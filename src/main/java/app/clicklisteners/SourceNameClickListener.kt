package app.clicklisteners

import android.view.View
import com.telrenia.android.localnews.model.NewsMedia

/**
 * Source name opens the media page (code 5).
 */
class SourceNameClickListener(private val holder: RecommendMediaHolder, private val media: NewsMedia) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onItemClick.invoke(view, media, 5)
    }
}
