package app.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoverBitmapTask(private val imageView: ImageView, private val bitmap: Bitmap, private val news: News) {
    suspend fun run() {
        // Scaled to the screen width off the main thread; a bitmap that cannot be scaled is shown
        // as it is.
        val drawable = NewsViewUtils.createScaledDrawable(imageView, bitmap)
            ?: BitmapDrawable(imageView.resources, bitmap)
        withContext(Dispatchers.Main) { CoverDrawableSetTask(imageView, drawable).run() }
    }
}
