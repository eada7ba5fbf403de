package app.news.holder

import android.view.View

/**
 * A tap on the page image sends action 1 with the page position to the holder's listener.
 */
class ImageClickAction(private val holder: ImageHolder) : Function1<View?, Unit> {
    override fun invoke(view: View?) {
        holder.onClickListener(view ?: holder.binding.bigImage, holder.imagePosition, 1)
    }
}
