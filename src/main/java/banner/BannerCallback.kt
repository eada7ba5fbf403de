package banner

import app.ad.callback.FullAdListener
import app.ad.config.AdConfigManager

/**
 * Once the ad config is there, fills the banner pool of the placement; without a config or a pool
 * the listener hears of the failure.
 */
class BannerCallback(
    private val loader: BannerLoader,
    private val placementId: String,
    private val listener: FullAdListener
) : AdConfigManager.PendingCallback {
    override fun onSuccess() {
        val pool = loader.pools[placementId]
        if (pool != null) pool.fetch(false, listener) else listener.onFailed()
    }

    override fun onFailed() {
        listener.onFailed()
    }
}
