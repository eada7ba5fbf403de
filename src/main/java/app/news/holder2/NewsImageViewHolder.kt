package app.news.holder2

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemNewsImageContentBinding
import com.bumptech.glide.Glide

class NewsImageViewHolder(
    context: Context,
    val binding: ItemNewsImageContentBinding,
    val onClickLister: (View, Any, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    var imageWidth = 0
    var exposed = false
    var context = context
    var newsId: String = ""
    var imageUrl: String? = null
    /** -1 until a load starts, 1 once it has started. */
    var loadStatus = -1

    /** The row view reported for exposure tracking. */
    val trackedView: View get() = binding.root
    var imageState = -1
    val stateRecycled = 1
    var loadedMediaId: Long = -1
    var recycleAction = ::clearImage

    var bitmap: Bitmap? = null

    /**
     * Starts loading imageUrl when the row comes on screen. A row whose image was recycled by
     * clearImage loads again.
     */
    fun loadImage() {
        if (loadStatus == 1 && imageState != stateRecycled) return
        loadStatus = 1
        imageState = -1
        // The target gets the start time, for the load-time report.
        Glide.with(context).asBitmap().load(imageUrl).into(NewsImageTarget(this, System.currentTimeMillis()))
    }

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
