package load

import app.ad.callback.FullAdListener
import app.ads.info.AdInfoHolder
import app.ads.info.StatusCode

/**
 * Listener for preloads: the ad only goes to the cache, so the result needs no handling.
 */
class DefaultLoadListener : FullAdListener {
    override fun onLoaded(status: StatusCode?, info: AdInfoHolder?) {}

    override fun onShown() {}

    override fun onFailed() {}
}
