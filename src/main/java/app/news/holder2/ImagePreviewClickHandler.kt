/*
 * Stores the holder's bitmap in ImageViewerActivity under a key of the holder's context string,
 * "_" and the image index, then reports the click with that index and code 2006.
 */
package app.news.holder2

import android.view.View

import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class ImagePreviewClickHandler(
    private val holder: NewsImageViewHolder,
    private val imageIndex: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        ImageViewerActivity.putBitmap(
            holder.context.toString() + "_" + imageIndex, holder.bitmap
        )
        holder.onClickLister.invoke(view, imageIndex, 2006)
    }
}
