/*
 * Wraps ShapeableImageView drawing so that an exception thrown while drawing is reported and the
 * frame is skipped, instead of crashing.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import app.utils.CrashReporter

class SafeShapeImageView(context: Context, attrs: AttributeSet) : ShapeableImageView(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            CrashReporter.report("SafeShapeImageView", e)
        }
    }
}
