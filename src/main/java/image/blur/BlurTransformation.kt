/*
 * Glide transformation that draws the source into a pooled bitmap shrunk by sampling, then runs
 * horizontal and vertical sliding-window box blurs over its pixel array three times. boxBlur works
 * on one axis per call; its step and stride arguments let the same code walk rows or columns. The
 * cache key, equals and hashCode all depend on radius and sampling, so Glide treats
 * transformations with equal settings as the same.
 */
package image.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image: it is scaled down by sampling, then box-blurred three times with the given
 * radius in pixels, which comes close to a Gaussian blur.
 */
class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // A 1080x720 image with sampling 4 gives 270x180; coerceAtLeast keeps a tiny image at one
        // pixel.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Scaling the canvas makes a full-size draw fill the smaller bitmap; the filter flag
        // smooths the shrink.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // The horizontal pass writes pixels into buffer and the vertical pass writes them back, so
        // each round ends with the result in pixels.
        val buffer = IntArray(pixels.size)
        repeat(3) {
            // Rows: length width, height lines, step 1 along a row, stride width to the next. The
            // second call swaps these to walk columns.
            boxBlur(pixels, buffer, width, height, 1, width)
            boxBlur(buffer, pixels, height, width, width, 1)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /** One pass along lines of length `length`, `lines` of them: step moves along a line, stride to the next line. */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, stride: Int) {
        // Clamped to the line, so a radius of 10 on a 5-pixel line acts as 4.
        val r = radius.coerceAtMost(length - 1).coerceAtLeast(0)
        val size = 2 * r + 1
        for (line in 0 until lines) {
            val start = line * stride
            var a = 0; var red = 0; var green = 0; var blue = 0
            // The first window sums 2r+1 pixels, repeating the edge pixel for positions outside
            // the line.
            for (i in -r..r) {
                val p = src[start + i.coerceIn(0, length - 1) * step]
                // ushr keeps alpha in 0..255 even when its top bit is set.
                a += p ushr 24; red += (p shr 16) and 0xff; green += (p shr 8) and 0xff; blue += p and 0xff
            }
            for (i in 0 until length) {
                // Writes the window's average, then slides the window by dropping the pixel at i-r
                // and adding the one at i+r+1. With r=1 over 10,20,30 the first output is
                // (10+10+20)/3 = 13.
                dst[start + i * step] = ((a / size) shl 24) or ((red / size) shl 16) or ((green / size) shl 8) or (blue / size)
                val out = src[start + (i - r).coerceIn(0, length - 1) * step]
                val inn = src[start + (i + r + 1).coerceIn(0, length - 1) * step]
                a += (inn ushr 24) - (out ushr 24)
                red += ((inn shr 16) and 0xff) - ((out shr 16) and 0xff)
                green += ((inn shr 8) and 0xff) - ((out shr 8) and 0xff)
                blue += (inn and 0xff) - (out and 0xff)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("image.blur.BlurTransformation($radius,$sampling)".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = "image.blur.BlurTransformation".hashCode() + radius * 1000 + sampling * 10
}
