/*
 * For non-video news, copies the cover bitmap into ImageViewerActivity and then reports the click
 * to the holder's onClickListener with code 2006. The cover is read only when the ImageView's
 * drawable is a LayerDrawable; CoverImageTarget wraps non-video covers in a RippleDrawable, which
 * is a LayerDrawable, so a loaded cover passes this check. Video news does nothing on click.
 */
package app.news.holder2

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class ImageSaveClickHandler(
    private val news: News,
    private val holder: NewsFirstParagraphViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {

        when {
            !news.isVideoNews() -> {
                val drawable = holder.binding.newsImage.drawable
                if (drawable is LayerDrawable) {
                    val layerCount = drawable.numberOfLayers
                    // Each BitmapDrawable layer is stored under the same "_0" key, so when several
                    // layers hold bitmaps the last one wins.
                    for (index in 0 until layerCount) {
                        val childDrawable = drawable.getDrawable(index)
                        if (childDrawable is BitmapDrawable) {
                            val bitmap = childDrawable.bitmap
                            ImageViewerActivity.putBitmap(
                                holder.activity.toString() + "_0", bitmap
                            )
                        }
                    }
                }
                // Reported even when no bitmap was found, for example while only the placeholder
                // is showing.
                holder.onClickListener.invoke(view, news, 2006)
            }
        }
    }
}
