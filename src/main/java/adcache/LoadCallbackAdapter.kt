package adcache

import app.ad.callback.FullAdListener
import app.ad.config.AdConfigManager

/**
 * Once the ad config is there, fills the interstitial pool of the unit; without a config or a pool
 * the listener hears of the failure.
 */
class LoadCallbackAdapter(
    private val dispatcher: RequestDispatcher,
    private val adUnitId: String,
    private val listener: FullAdListener,
    private val forceLoad: Boolean
) : AdConfigManager.PendingCallback {
    override fun onSuccess() {
        val pool = dispatcher.pools[adUnitId]
        if (pool != null) pool.fetch(forceLoad, listener) else listener.onFailed()
    }

    override fun onFailed() {
        listener.onFailed()
    }
}
