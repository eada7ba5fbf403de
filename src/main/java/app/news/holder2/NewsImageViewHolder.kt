package app.news.holder2

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.SafeShapeImageBinding

class NewsImageViewHolder(
    context: Context,
    val binding: SafeShapeImageBinding,
    val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var imageWidth = 0
    var exposed = false
    var context = context
    var newsId: String = ""
    var imageState = -1
    val stateRecycled = 1
    var loadedMediaId: Long = -1
    var recycleAction = ::clearImage

    var bitmap: Bitmap? = null

    /**
     * Recycles the held bitmap and empties the view at most once. Later calls do nothing until
     * imageState is set to something other than stateRecycled.
     */
    fun clearImage() {
        // Does nothing while the image is already in the recycled state
        if (imageState != stateRecycled) {
            imageState = stateRecycled
            if (bitmap != null) {
                if (bitmap!!.isRecycled.not()) {
                    bitmap.toString()
                    bitmap?.recycle()
                }
            }
            // The view's reference is cleared too, so it does not keep drawing the recycled
            // bitmap.
            binding.newsImage.setImageBitmap(null)
        }
    }

}
