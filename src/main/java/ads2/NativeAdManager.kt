package ads2

import adrequest.AdUnitRequest
import android.view.LayoutInflater
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.telrenia.android.localnews.NewsApplication
import load.DefaultLoadListener
import loader.ConfigLoader
import nativead.NativeAdView

/**
 * The native ad unit shared by the lists, the detail pages and the image viewer.
 */
class NativeAdManager(unitId: String) : MaxAdPool(unitId) {
    val adRequest = AdUnitRequest(unitId)
    private var loader: MaxNativeAdLoader? = null

    init {
        ConfigLoader.getInstance().pools[unitId] = this
    }

    override fun request() {
        val adLoader = loader ?: MaxNativeAdLoader(unitId, NewsApplication.getInstance()).also {
            it.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) = onLoadSuccess(ad)
                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) = onLoadFailed()
            })
            loader = it
        }
        adLoader.loadAd()
    }

    /**
     * Puts the cached ad into the container in the given layout. With none cached it returns null
     * and loads one for the next call.
     */
    fun loadNative(
        container: ViewGroup,
        location: String,
        layoutResId: Int,
        listener: NativeAdListener
    ): NativeAdView? {
        val info = adInfo
        if (take() == null) {
            fetch(false, DefaultLoadListener())
            return null
        }
        val view = NativeAdView(container.context)
        LayoutInflater.from(container.context).inflate(layoutResId, view, true)
        container.removeAllViews()
        container.addView(view)
        listener.onPrepare()
        listener.onImpression(info)
        return view
    }
}
