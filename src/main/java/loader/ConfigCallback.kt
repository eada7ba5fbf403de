package loader

import app.ad.callback.FullAdListener
import app.ad.config.AdConfigManager

/**
 * Once the ad config is there, fills the native pool of the unit; without a config or a pool the
 * listener hears of the failure.
 */
class ConfigCallback(
    private val loader: ConfigLoader,
    private val adUnitId: String,
    private val listener: FullAdListener
) : AdConfigManager.PendingCallback {
    override fun onSuccess() {
        val pool = loader.pools[adUnitId]
        if (pool != null) pool.fetch(false, listener) else listener.onFailed()
    }

    override fun onFailed() {
        listener.onFailed()
    }
}
