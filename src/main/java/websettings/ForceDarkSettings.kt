/*
 * Sets a WebView's force-dark mode on API 29 and later; on earlier versions the call does nothing.
 */
package websettings

import android.os.Build
import android.webkit.WebSettings

/**
 * Force-dark modes: 0 off, 1 auto, 2 on.
 */
object ForceDarkSettings {
    @Suppress("DEPRECATION")
    fun setForceDark(settings: WebSettings, mode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            settings.forceDark = mode
        }
    }
}
