/*
 * App-open ad pool for one unit id, registered in OpenAdPoolManager's pools on construction. A
 * single MaxAppOpenAd, built at the first request, sends load results to MaxAdPool and show events
 * to showListener. show spends the cached entry and shows only when the SDK ad is ready and the
 * activity is not finishing.
 */
package ads2

import adrequest.AdUnitRequest
import android.app.Activity
import app.ad.callback.FullAdListener
import app.ads.info.AdInfoHolder
import app.ads.info.StatusCode
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.telrenia.android.localnews.NewsApplication
import openadpool.OpenAdPoolManager

/**
 * The app-open (splash) ad: preloaded into its pool, shown on the splash screen.
 */
class OpenAdManager(unitId: String) : MaxAdPool(unitId) {
    val adUnit = AdUnitRequest(unitId)
    private var appOpenAd: MaxAppOpenAd? = null
    /**
     * Holds the screen listener only from showAd until the ad is hidden or fails to display. A
     * later show therefore never reaches an earlier screen.
     */
    private var showListener: AdLifecycleListener? = null

    init {
        OpenAdPoolManager.getInstance().pools[unitId] = this
    }

    private val maxListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) = onLoadSuccess(ad)

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) = onLoadFailed()

        override fun onAdDisplayed(ad: MaxAd) {
            showListener?.onLoaded()
            showListener?.onImpression()
        }

        override fun onAdHidden(ad: MaxAd) {
            showListener?.onDismissed()
            showListener = null
        }

        override fun onAdClicked(ad: MaxAd) {}

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            showListener?.onFailed()
            showListener = null
        }
    }

    override fun request() {
        val ad = appOpenAd ?: MaxAppOpenAd(unitId, NewsApplication.getInstance()).also {
            it.setListener(maxListener)
            appOpenAd = it
        }
        ad.loadAd()
    }

    fun loadAd(force: Boolean, listener: FullAdListener) = fetch(force, listener)

    /**
     * Shows the cached ad, or loads one and shows it when it comes; the listener hears
     * onFailed when there is none.
     */
    fun show(activity: Activity, location: String, listener: AdLifecycleListener) {
        if (hasCache()) {
            val ad = appOpenAd
            // take() clears cachedAd, so hasCache turns false even though the same MaxAppOpenAd
            // object is the one shown. A refused show still spends the entry.
            take()
            if (ad != null && ad.isReady && !activity.isFinishing) {
                showListener = listener
                ad.showAd()
            } else {
                listener.onFailed()
            }
            return
        }
        // With no cache, this waits on the pool's request. On success, the recursive show finds
        // hasCache true and takes the first branch. A failed or empty load ends in onFailed.
        fetch(false, object : FullAdListener {
            override fun onLoaded(status: StatusCode?, info: AdInfoHolder?) {
                if (status == StatusCode.STATUS_SUCCESS && hasCache()) {
                    show(activity, location, listener)
                } else {
                    listener.onFailed()
                }
            }

            override fun onShown() {}

            override fun onFailed() {
                listener.onFailed()
            }
        })
    }
}
