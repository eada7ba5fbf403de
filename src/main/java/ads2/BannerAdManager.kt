/*
 * Banner pool for one placement. Constructing it registers it in BannerLoader's pools under the
 * placement id. Each request the pool starts calls loadAd on a single MaxAdView, which is built at
 * the first request and reused after that. The view's load result goes to onLoadSuccess or
 * onLoadFailed, and these answer every waiting listener. Display, click and expand events are
 * ignored.
 */
package ads2

import app.ad.callback.FullAdListener
import banner.BannerAdLoader
import banner.BannerLoader
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.telrenia.android.localnews.NewsApplication

/**
 * The banner placement, preloaded into its pool.
 */
class BannerAdManager(placementId: String) : MaxAdPool(placementId) {
    val loader = BannerAdLoader(placementId)
    private var adView: MaxAdView? = null

    init {
        BannerLoader.getInstance().pools[placementId] = this
    }

    override fun request() {
        val view = adView ?: MaxAdView(unitId, MaxAdFormat.BANNER, NewsApplication.getInstance()).also {
            it.setListener(object : MaxAdViewAdListener {
                override fun onAdLoaded(ad: MaxAd) = onLoadSuccess(ad)
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) = onLoadFailed()
                override fun onAdDisplayed(ad: MaxAd) {}
                override fun onAdHidden(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                override fun onAdExpanded(ad: MaxAd) {}
                override fun onAdCollapsed(ad: MaxAd) {}
            })
            adView = it
        }
        view.loadAd()
    }

    /**
     * With force false and an ad already cached, the listener is answered at once and no new
     * request starts.
     */
    fun load(force: Boolean, listener: FullAdListener) = fetch(force, listener)
}
