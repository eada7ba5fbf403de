package app

import android.graphics.drawable.Drawable

/**
 * The night background colour drawable, built on first use and then shared; cleared when the
 * night mode changes.
 */
object ThemeDrawableCache {
    private var nightBgColorDrawable: Drawable? = null

    fun setNightBgColorDrawable(drawable: Drawable?) {
        nightBgColorDrawable = drawable
    }
}
