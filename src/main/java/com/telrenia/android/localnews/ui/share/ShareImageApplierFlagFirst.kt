/*
 * Runnable that shows the drawable in ivIcon, or menu_icon_bg when the drawable is null, and posts
 * the callback to the activity's main handler. Unlike ShareImageApplier, it sets the shared load
 * flag before it touches the image.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable

import com.telrenia.android.localnews.en.R

import databinding.ShareImageBinding

import kotlin.jvm.internal.Ref

class ShareImageApplierFlagFirst(private val loadState: Ref.BooleanRef,
                                 private val drawable: Drawable?,
                                 private val binding: ShareImageBinding,
                                 private val activity: ShareAppActivity,
                                 private val callback: Runnable) : Runnable {

    override fun run() {
        // The flag is true before the callback is posted in both applier classes; only its order
        // relative to the image differs.
        loadState.element = true

        if (drawable != null) {
            binding.ivIcon.setImageDrawable(drawable)
        } else {
            binding.ivIcon.setImageResource(R.drawable.menu_icon_bg)
        }

        ShareAppActivity.getMainHandler(activity).post(callback)
    }
}
