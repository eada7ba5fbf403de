/*
 * Turns a Glide image load into a save request for ImageViewerActivity. A successful load puts the
 * bitmap in activity.currentBitmap and then calls activity.onSaveClick(). A failed load checks the
 * model on the current pager page. Only a cover image with a non-empty URL is loaded a second
 * time, through a nested target that does the same work. Every other failure path that finds a
 * page model calls updateDownloadState(false), with a toast on most of them.
 */
package app.imagesave

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.utils.NewsViewUtils

/**
 * The activity receives the bitmap and also supplies the page state that onLoadFailed reads:
 * pagePosition, pagerAdapter and its imageModels.
 */
class ImageBackUpTarget(val activity: ImageViewerActivity) : CustomTarget<Drawable>() {
    /**
     * currentBitmap is set before onSaveClick, so the save step sees the new bitmap;
     * saveGlideBitmap in this package reads its bitmap from that field. The cast expects Glide to
     * deliver a BitmapDrawable.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        (resource as BitmapDrawable).let {
            activity.currentBitmap = it.bitmap
            activity.onSaveClick()
        }
    }

    /**
     * Left empty because this target shows the drawable in no view, so there is nothing to clear.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}

    /**
     * Retries only when the current page holds a cover ImageBean with a URL; every other path ends
     * the download state as failed.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A negative position means no page can be looked up, so the state is reset without a
        // toast.
        if (activity.pagePosition < 0) {
            activity.updateDownloadState(false)
        } else {
            activity.pagerAdapter?.let {
                // pagePosition is used directly as an index, so it must be within the bounds of
                // imageModels.
                it.imageModels[activity.pagePosition].let { model ->
                    if (model is ImageModel.ImageBean) {
                        // For example, a cover with url null gives "", and a non-cover with any
                        // URL also gives "", so both take the toast branch below.
                        val imageUrl = if (model.isCover) {
                            model.url ?: ""
                        } else ""
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // Fall back to loading the cover image by its URL
                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                // The application context ties this request to the application
                                // lifecycle rather than the activity's. DiskCacheStrategy.ALL
                                // keeps both the source and the decoded data in the disk cache.
                                Glide.with(NewsApplication.helper.getApplication())
                                    .load(imageUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(object : CustomTarget<Drawable>() {
                                        // Same hand-off as the outer target: store the bitmap
                                        // first, then trigger the save.
                                        override fun onResourceReady(
                                            resource: Drawable,
                                            transition: Transition<in Drawable>?
                                        ) {
                                            (resource as BitmapDrawable).let { bd ->
                                                activity.currentBitmap = bd.bitmap
                                                activity.onSaveClick()
                                            }
                                        }

                                        override fun onLoadCleared(placeholder: Drawable?) {}

                                        // When the retry also fails, the toast and state reset are
                                        // moved to the main thread.
                                        override fun onLoadFailed(errorDrawable: Drawable?) {
                                            activity.lifecycleScope.launch(Dispatchers.IO) {
                                                withContext(Dispatchers.Main) {
                                                    NewsViewUtils.showTextToast(
                                                        activity.getString(R.string.App_Download_Image_Fail)
                                                    )
                                                    activity.updateDownloadState(false)
                                                }
                                            }
                                        }
                                    })
                            }

                        } else {
                            // There is no cover URL to retry with, so the failure is reported at
                            // once.
                            NewsViewUtils.showTextToast(activity.getString(R.string.App_Download_Image_Fail))
                            activity.updateDownloadState(false)
                        }
                    } else {
                        // Page models other than ImageBean get no retry and no toast.
                        activity.updateDownloadState(false)
                    }
                }
            }
        }
    }
}
