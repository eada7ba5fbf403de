package webfeature

import android.os.Build

/**
 * WebView features the app checks, each with the first Android version whose framework WebView
 * provides it.
 */
enum class WebFeatureType(private val featureName: String, private val minSdk: Int) : WebFeature {
    FORCE_DARK("FORCE_DARK", Build.VERSION_CODES.Q);

    override fun publicName(): String = featureName

    override fun isSupported(): Boolean = Build.VERSION.SDK_INT >= minSdk
}
