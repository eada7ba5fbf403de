package ads2

import ads.AdListener
import app.ad.callback.AdEventListener
import app.ads.AdError
import app.ads.info.AdInfoHolder

/**
 * Passes an interstitial's events to the app's listener; the close says whether the ad ran to its
 * end (the reward).
 */
class InterstitialAdListener(private val callback: AdListener) : AdEventListener {
    private var completed = false

    override fun onImpression(info: AdInfoHolder?) {
        callback.onAdShown(info?.platformId ?: 0)
    }

    override fun onClick(info: AdInfoHolder?) {
        callback.onAdClicked(info?.platformId ?: 0)
    }

    override fun onComplete() {
        completed = true
    }

    /**
     * A show that fails closes without reward, so the caller goes on.
     */
    override fun onError(info: AdInfoHolder?, error: AdError?) {
        callback.onAdClosed(false)
    }

    override fun onAdClose() {
        callback.onAdClosed(completed)
    }
}
