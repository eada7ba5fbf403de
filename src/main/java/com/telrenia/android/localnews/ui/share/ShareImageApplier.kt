/*
 * Runnable that shows the loaded drawable in ivNews, or the big_news_loading image when the
 * drawable is null. It then sets the shared load flag to true and posts the callback to the
 * activity's main handler.
 */
package com.telrenia.android.localnews.ui.share

import android.graphics.drawable.Drawable

import com.telrenia.android.localnews.en.R

import databinding.ShareImageBinding

import kotlin.jvm.internal.Ref

class ShareImageApplier(private val drawable: Drawable?,
                        private val binding: ShareImageBinding,
                        private val loadState: Ref.BooleanRef,
                        private val activity: ShareAppActivity,
                        private val callback: Runnable) : Runnable {

    override fun run() {
        if (drawable != null) {
            binding.ivNews.setImageDrawable(drawable)
        } else {
            binding.ivNews.setImageResource(R.drawable.big_news_loading)
        }
        // The flag is set before the callback is posted, so the callback already sees the load as
        // done.
        loadState.element = true
        ShareAppActivity.getMainHandler(activity).post(callback)
    }
}
