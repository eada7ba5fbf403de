/*
 * Wraps PhotoView drawing so that an exception thrown while drawing is reported and the frame is
 * skipped, instead of crashing.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.github.chrisbanes.photoview.PhotoView as BasePhotoView
import app.utils.CrashReporter

class SafePhotoView(context: Context, attrs: AttributeSet) : BasePhotoView(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            CrashReporter.report("SafePhotoView", e)
        }
    }
}
