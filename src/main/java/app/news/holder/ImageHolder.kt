/*
 * Loads one large image into a list row with Glide and reports the outcome through callbacks.
 * loadImage builds a placeholder once per holder and reuses it. It then starts the request with an
 * ImageLoadListener tied to this holder. That listener reads imagePosition and the callbacks at
 * the moment the load completes, so imageBean and imagePosition must be set before loadImage is
 * called. releaseLottie tears down an animation view that other code stores in lottieView.
 */
package app.news.holder

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBigImageViewBinding
import app.utils.NewsViewUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity

class ImageHolder constructor(
    val binding: ItemBigImageViewBinding,
    val loadImageListener: (View, String) -> Unit,
    val onClickListener: (v:View, any:Any, action:Int) -> Unit,
    val activity: Activity
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * With no bean, loadImage returns without starting a request.
     */
    var imageBean: ImageModel.ImageBean? = null
    var imagePosition: Int = 0;
    var lottieView: LottieAnimationView? = null

    /**
     * Built on the first load that has a context and a loading icon, then reused on later loads of
     * this holder.
     */
    var placeholderDrawable: LayerDrawable? = null

    fun loadImage() {
        val bean = imageBean ?: return
        // The time is captured before placeholder setup, so the reported load time includes that
        // work.
        val timeMillis = System.currentTimeMillis()
        val application = NewsApplication.INSTANCE
        val request = com.bumptech.glide.Glide.with(application).load(bean.imageUrl)

        val context = binding.root.context
        var responseDrawable: LayerDrawable? = null
        if (context != null) {
            val cached = placeholderDrawable
            if (cached == null) {
                val drawable1 = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
                val screenSize = NewsViewUtils.getScreenSize(context)
                // Width is the screen width minus 16 dp on each side. Height is that width over a
                // 1.7826 aspect ratio, minus 80 dp. For example, if dpToPx(16) is 48 and
                // dpToPx(80) is 240 on a 1080 px screen, width = 984 and height ≈ 552 − 240 = 312.
                var width = screenSize.x.toFloat() - NewsViewUtils.dpToPx(16) * 2
                var heigh = (width / 1.7826f) - NewsViewUtils.dpToPx(80)
                val drawable2 = GradientDrawable().apply {
                    setColor(androidx.core.content.ContextCompat.getColor(context, R.color.image_place_holder))
                }
                // The insets are halves of the leftover space, so the icon layer sits in the
                // middle. Continuing the example, the horizontal inset is (984 − 240) / 2 = 372
                // and the vertical inset is 312 / 2 = 156.
                if (drawable1 != null) {
                    width -= NewsViewUtils.dpToPx(80);
                    heigh /= 2;
                    width /= 2;
                    // the loading icon is centred over the colored background
                    val layerDrawable = LayerDrawable(arrayOf<Drawable>(drawable2, drawable1))
                    layerDrawable.setLayerInset(1, width.toInt(), heigh.toInt(), width.toInt(), heigh.toInt())
                    responseDrawable = layerDrawable
                    placeholderDrawable = layerDrawable
                }
            } else {
                responseDrawable = cached
            }
        }
        // The fallback resource is used when there is no context or the loading icon could not be
        // loaded. Neither case is cached, so the next load tries again.
        if (responseDrawable == null) {
            request.placeholder(R.drawable.image_loading)
        } else {
            request.placeholder(responseDrawable)
        }
        request
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
            .listener(ImageLoadListener(bean, this, timeMillis))
            .into(binding.bigImage)
    }

    /**
     * Routes the request result back to the holder's callbacks. Cover images and other images are
     * handled differently.
     */
    private class ImageLoadListener(
        private val bean: ImageModel.ImageBean,
        private val holder: ImageHolder,
        private val startTime: Long
    ) : com.bumptech.glide.request.RequestListener<Drawable> {
        /**
         * Returning true marks the failure as handled, so Glide does not apply its own failure
         * handling to bigImage. A cover hands its url (or an empty string) to loadImageListener.
         * Any other image records a failed load and reports action 3 with the position.
         */
        override fun onLoadFailed(e: GlideException?, model: Any?, target: com.bumptech.glide.request.target.Target<Drawable>, isFirstResource: Boolean): Boolean {
            if (bean.isCover) {
                holder.loadImageListener(holder.binding.bigImage, bean.url ?: "")
            } else {
                NewsViewUtils.trackImageLoadEvent(startTime, true, 0L, "common", false)
                holder.onClickListener(holder.binding.bigImage, holder.imagePosition, 3)
            }
            return true;
        }

        /**
         * Only non-cover images report timing. Every success reports action 2 and hides the
         * loading view, which stays visible after a failure. Returning false lets Glide still set
         * the drawable into bigImage.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: com.bumptech.glide.request.target.Target<Drawable>?, dataSource: com.bumptech.glide.load.DataSource, isFirstResource: Boolean): Boolean {
            if (!bean.isCover) {
                ImageViewerActivity.reportLoadTime(startTime, bean.index, bean.newsId)
                NewsViewUtils.trackImageLoadEvent(startTime, false, 0L, "common", false)
            }
            holder.onClickListener(holder.binding.bigImage, holder.imagePosition, 2)
            holder.binding.imgLoading.visibility = View.GONE
            return false
        }

    }

    /**
     * Listeners are removed before cancelling, so the cancel does not reach them. The view is
     * removed from photoRoot only while it is still a child. lottieView itself is not cleared.
     */
    fun releaseLottie() {
        lottieView?.let {
            it.removeAllAnimatorListeners()
            it.cancelAnimation()
            if (binding.photoRoot.indexOfChild(it) != -1) {
                binding.photoRoot.removeView(it)
            }
        }
    }
}
