/*
 * Manages the ad row above a news detail's recommendations: onVisible asks AdHelper for a native
 * ad in layoutAd unless one is held or the user is VIP, and clearImages destroys it and empties
 * the container so a later onVisible can load again.
 */
package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ads.AdHandle
import ads.AdHelper
import ads.AdListener
import app.binding.ItemAdStyleDetailRecommendBinding

/**
 * Ad row above the recommended news of a news detail. onVisible loads the ad once and calls back
 * when it is shown.
 */
class NativeAdViewHolderRecommend(val binding: ItemAdStyleDetailRecommendBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val rootView: View = binding.root
    var adHandle: AdHandle? = null
    private var loading = false

    fun onVisible(onShown: () -> Unit) {
        // A held handle means the ad was already requested, so repeated visibility calls do
        // nothing.
        if (loading || adHandle != null) return
        if (AdHelper.isVipUser()) return
        loading = true
        adHandle = AdHelper.showNativeAd(binding.layoutAd, "NewsDetails", object : AdListener {
            override fun onAdShown(platform: Int) {
                onShown()
            }

            override fun onAdClosed(reward: Boolean) {}

            override fun onAdClicked(platform: Int) {}

            override fun onAdPrepare() {}
        })
        // Reset as soon as showNativeAd returns, so loading blocks only calls made while it runs.
        loading = false
    }

    fun onInvisible() {
    }

    fun clearImages() {
        adHandle?.destroy()
        adHandle = null
        binding.layoutAd.removeAllViews()
    }
}
