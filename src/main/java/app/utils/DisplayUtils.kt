package app.utils

import android.content.res.Resources

/**
 * Screen size and dp conversions in whole pixels, from the system display metrics. The float
 * conversion is NewsViewUtils.dpToPx; the dp helpers below hand on to it.
 */
object DisplayUtils {

    /** Cached status bar height in pixels, 0 until a caller has read it. */
    @JvmStatic
    var statusBarHeight = 0

    @JvmStatic
    fun dpToPx(dp: Number): Int = NewsViewUtils.dpToPx(dp).toInt()

    @JvmStatic
    fun dp2px(dp: Number): Int = NewsViewUtils.dpToPx(dp).toInt()

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getHeight(): Int = getScreenHeight()
}

/** dp to pixels, as a float. */
val Number.dp: Float
    get() = NewsViewUtils.dpToPx(this)

fun Number.dp(): Float = NewsViewUtils.dpToPx(this)

/** dp to whole pixels. */
fun dp(value: Float): Int = NewsViewUtils.dpToPx(value).toInt()

fun dp2px(value: Number): Float = NewsViewUtils.dpToPx(value)
