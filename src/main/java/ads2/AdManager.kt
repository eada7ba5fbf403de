package ads2

import ads.AdHelper
import android.content.Context
import app.ad.config.SdkInitializer
import app.ad.init.AdInitConfig
import app.ads.InterstitialAdWrapper
import app.utils.UpEventUtils

/**
 * The app's ad units: the rewarded interstitial, the app-open (splash) ad, the native ad and the
 * banner.
 */
object AdManager {
    val interstitialAd = InterstitialAdWrapper("Interstitial")
    val openAd by lazy { OpenAdManager("AppOpen") }
    val nativeAd by lazy { NativeAdManager("Native") }
    val bannerAd by lazy { BannerAdManager("Banner") }

    /**
     * Sets up the ad SDK; false when that failed, and ads are then skipped as "initFailed".
     */
    fun initAds(context: Context): Boolean {
        return try {
            val sdk = SdkInitializer.getInstance()
            if (sdk.adAppConfig == null) {
                sdk.adAppConfig = AdInitConfig(context.packageName)
            }
            sdk.initialize(context, false)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isOpenAdReady(): Boolean = openAd.hasCache()

    fun isInterstitialReady(): Boolean = interstitialAd.interstitialResult != null

    fun trackAdShow(platform: Int, scene: String, isInterstitial: Boolean) {
        UpEventUtils.trackBehavior(
            if (isInterstitial) "Sum_InterstitialAd_Show" else "Sum_OpenScreen_Show",
            "Location", scene, "Platform", AdHelper.platformName(platform)
        )
    }

    fun trackAdClick(platform: Int, scene: String, isInterstitial: Boolean) {
        UpEventUtils.trackBehavior(
            if (isInterstitial) "Sum_InterstitialAd_Click" else "Sum_OpenScreen_Click",
            "Location", scene, "Platform", AdHelper.platformName(platform)
        )
    }
}
