package app.news.holder

import android.graphics.drawable.LayerDrawable

/**
 * Placeholder covers of the picture tiles, built on first use and then shared; cleared when the
 * night mode changes.
 */
object CoverPlaceholderCache {
    var threeTileCover: LayerDrawable? = null
    var twoTileCover: LayerDrawable? = null
}
