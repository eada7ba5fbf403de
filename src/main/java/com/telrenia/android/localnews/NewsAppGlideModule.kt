package com.telrenia.android.localnews

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide module for the app; it changes no Glide configuration.
 */
class NewsAppGlideModule : AppGlideModule() {

    /**
     * Nothing is set on the builder, so Glide keeps its default options.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
    }
}
