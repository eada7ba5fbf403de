package sdk

import app.ad.config.SdkInitializer

/**
 * Whether the ad SDK has been set up; loads are queued only after AdManager.initAds.
 */
object AdSdk {
    @JvmStatic
    fun isEnabled(): Boolean = SdkInitializer.getInstance().adAppConfig != null

    @JvmStatic
    fun isReady(): Boolean = isEnabled()
}
