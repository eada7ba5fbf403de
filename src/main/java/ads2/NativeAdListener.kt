package ads2

import ads.AdListener
import android.view.ViewGroup
import app.ad.callback.AdEventListener
import app.ads.AdError
import app.ads.info.AdInfoHolder

/**
 * Passes the native ad's events of one container to the app's listener.
 */
class NativeAdListener(
    private val callback: AdListener,
    private val location: String,
    private val container: ViewGroup,
    private val layoutResId: Int
) : AdEventListener {
    /**
     * The ad view is in the container and about to be seen.
     */
    fun onPrepare() {
        callback.onAdPrepare()
    }

    override fun onImpression(info: AdInfoHolder?) {
        callback.onAdShown(info?.platformId ?: 0)
    }

    override fun onClick(info: AdInfoHolder?) {
        callback.onAdClicked(info?.platformId ?: 0)
    }

    override fun onComplete() {}

    override fun onError(info: AdInfoHolder?, error: AdError?) {}

    override fun onAdClose() {
        callback.onAdClosed(false)
    }
}
