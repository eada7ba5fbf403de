/*
 * Shows the image viewer's download action only once a Glide request has delivered a drawable, and
 * hides it when loading fails.
 */
package com.telrenia.android.localnews.ui.news.detail.image

import android.graphics.drawable.Drawable
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(
    private val activity: ImageViewerActivity
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        activity.binding.actionDownload.isVisible = false
        // True tells Glide the failure is handled, so the target's own failure handling is
        // skipped.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        activity.binding.actionDownload.isVisible = true
        // False lets Glide still hand the drawable to the target.
        return false
    }
}
