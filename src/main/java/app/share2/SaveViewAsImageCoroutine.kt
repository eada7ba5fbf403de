/*
 * Renders a view into a bitmap, optionally centers it on black in a requested aspect ratio, and
 * writes it as PNG to the given file. A view that is not laid out yet reports zero size, so the
 * size is polled up to five times, one second apart, before giving up. Every exception is caught
 * and logged, so callers only see a Boolean.
 */
package app.share2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import android.view.View
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileOutputStream

/**
 * Returns true only when the view had a positive size and PNG compression reported success. A
 * ratio with either part zero or less skips the reframing.
 */
suspend fun saveViewAsImage(
    view: View,
    ratio: Pair<Int, Int>,
    imageFile: File
) : Boolean = runCatching {
    // A failure reading the width falls back to 0, which leads to the retry loop instead of
    // aborting.
    var viewWidth = runCatching { view.width }.onFailure {
        Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 -1")
    }.getOrDefault(0)
    var viewHeight = runCatching { view.height }.getOrDefault(0)
    Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高-1 view.width=${viewWidth}, view.height=${viewHeight}")
    // Declared outside the loop so the final failure log can say how many attempts ran.
    var tryCount = 0
    if (viewWidth <= 0 || viewHeight <= 0) {
        // Re-measure up to five times, one second apart, until the view has a size
        while (tryCount < 5) {
            tryCount++
            delay(1000)
            viewWidth = runCatching { view.width }.onFailure {
                Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 tryCount=${tryCount}")
            }.getOrDefault(0)
            viewHeight = runCatching { view.height }.onFailure {
                Log.e("ShareImage", "ShareImage saveViewAsImage 高异常 tryCount=${tryCount}")
            }.getOrDefault(0)

            Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高 tryCount=${tryCount} view.width=${viewWidth}, view.height=${viewHeight}")
            if (viewWidth > 0 && viewHeight > 0) {
                break
            }
        }
    }

    if (viewWidth > 0 && viewHeight > 0) {
        // ARGB_8888 uses four bytes per pixel, so a 1080x1920 view needs about 8.3 MB.
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        view.draw(canvas)
        val finalBitmap = if (ratio.first > 0 && ratio.second > 0) {
            // Fit the bitmap into the requested aspect ratio on a black background
            val targetWidth = bitmap.width
            // Width is kept and height derived with truncating integer division. For a 4:5 ratio
            // and width 1080, height is 1080*5/4 = 1350.
            val targetHeight = targetWidth * ratio.second / ratio.first
            val finalBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val finalCanvas = android.graphics.Canvas(finalBitmap)
            finalCanvas.drawColor(Color.BLACK)
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val ratioDst = targetWidth / targetHeight.toFloat()
            val ratioSrc = bitmapWidth / bitmapHeight.toFloat()
            // Picks the scale that fits the whole source inside the target. For a 1080x1920 source
            // in a 1080x1350 target, ratioSrc 0.5625 < ratioDst 0.8, so scale = 1350/1920 =
            // 0.703125.
            val scale = if (ratioSrc > ratioDst) {
                targetWidth / bitmapWidth.toFloat()
            } else {
                targetHeight / bitmapHeight.toFloat()
            }
            val scaeledWidth = (bitmapWidth * scale).toInt()
            val scaeledHeight = (bitmapHeight * scale).toInt()
            // Centers the scaled image; in the example above it is 759x1350 with a left offset of
            // (1080-759)/2 = 160.5.
            val targetLeft = (targetWidth - scaeledWidth) / 2f
            val targetTop = (targetHeight - scaeledHeight) / 2f
            val targetPaint = Paint()
            targetPaint.isAntiAlias = true
            targetPaint.isFilterBitmap = true
            val targetRect = RectF(targetLeft, targetTop, targetLeft + scaeledWidth, targetTop + scaeledHeight)
            // A null source rect draws the whole bitmap into targetRect; filtering smooths the
            // downscale.
            finalCanvas.drawBitmap(bitmap, null, targetRect, targetPaint)
            finalBitmap
        } else {
            bitmap
        }
        val file = imageFile
        val fileOutputStream = FileOutputStream(file)
        // PNG is lossless, so the quality argument has no effect.
        val compressed = finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        fileOutputStream.flush()
        fileOutputStream.close()
        compressed
    } else {
        Log.e("ShareImage", "ShareImage saveViewAsImage 获取控件宽高失败 tryCount=${tryCount} view.width=${viewWidth}, view.height=${viewHeight}")
        false
    }
}.getOrElse {
    // Any throwable, including a failure to open the file, ends here and yields false.
    Log.e("ShareImage", "ShareImage saveViewAsImage ERR:${it.stackTraceToString()}")
    false
}
