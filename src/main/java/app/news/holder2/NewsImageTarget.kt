/*
 * Glide target that receives the bitmap for a NewsImageViewHolder. mediaId is the start time that
 * loadImage passes in. On success it reports the load once per holder. It then sizes the image
 * view to the screen width minus 16dp padding on each side, keeping the aspect ratio. The scaled
 * copy goes into holder.bitmap, which clearImage later recycles. The image is shown inside a
 * translucent20 ripple. A failed load shows the error drawable in the same ripple, and a clear
 * shows the placeholder.
 */
package app.news.holder2

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import app.utils.NewsViewUtils.dpToPx
import app.utils.NewsViewUtils.getScreenSize
import app.utils.NewsViewUtils.trackImageLoadEvent
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

internal class NewsImageTarget(
    private val holder: NewsImageViewHolder,
    private val mediaId: Long
) : CustomTarget<Bitmap>() {
    /**
     * Leaves the view unchanged while the load runs.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            // exposed is never reset by loadImage, so the report and tracking run once per holder,
            // not once per load.
            if (!holder.exposed) {
                ImageViewerActivity.reportLoadTime(
                    mediaId, holder.imageWidth, holder.loadedMediaId
                )
                trackImageLoadEvent(
                    mediaId, false, 0L, "common", false
                )
                holder.exposed = true
            }
            // Example: a bitmap 1000 wide and 500 high gives a ratio of 0.5.
            val ratio = resource.height.toFloat() / resource.width
            val layoutParams = holder.binding.newsImage.layoutParams
            val screenSize = getScreenSize(holder.binding.newsImage.context)
            val paddingWidth = dpToPx(16) * 2.0f
            // Example: on a 1080 px wide screen where dpToPx(16) returns 48, the width is 1080 -
            // 96 = 984 and the height at ratio 0.5 is 492.
            val imageWidth = screenSize.x.toFloat() - paddingWidth   // full width
            val imageHeight = (imageWidth * ratio).toInt()
            // Sizing is skipped only when both values are zero; any exception from sizing or
            // scaling is caught and printed below.
            if (imageWidth != 0f || imageHeight != 0) {
                layoutParams.height = imageHeight
                layoutParams.width = imageWidth.toInt()
                holder.binding.newsImage.layoutParams =
                    layoutParams

                holder.apply {
                    resource.toString()
                    // The scaled copy replaces holder.bitmap, the bitmap that clearImage recycles,
                    // so the view and the holder refer to one bitmap.
                    bitmap = Bitmap.createScaledBitmap(
                        resource,
                        layoutParams.width,
                        imageHeight,
                        false
                    )

                    val bitmapDrawable =
                        BitmapDrawable(NewsApplication.INSTANCE.resources, bitmap)
                    // The ripple draws translucent20 over the bitmap with no separate mask, so
                    // taps on the image give feedback.
                    val rippleDrawable = RippleDrawable(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(binding.newsImage.context, R.color.translucent20)
                        ),
                        bitmapDrawable, null
                    )


                    holder.binding.newsImage.setImageDrawable(rippleDrawable)

                }
                holder.bitmap.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Uses the same ripple as a successful load; if errorDrawable is null, only the ripple
     * remains.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {

        try {
            holder.binding.newsImage.setImageDrawable(
                RippleDrawable(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(holder.binding.newsImage.context, R.color.translucent20)
                    ),
                    errorDrawable, null
                )
            )

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Glide calls this when the request is cleared; showing the placeholder stops the view from
     * drawing the resource Glide may reuse.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        holder.binding.newsImage.setImageDrawable(placeholder)
    }
}
