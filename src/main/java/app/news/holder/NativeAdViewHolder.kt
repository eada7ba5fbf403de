package app.news.holder

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ads.AdHandle
import ads.AdHelper
import app.binding.AdStyleBinding
import com.telrenia.android.localnews.en.R

/**
 * Native ad row of the news detail list. The ad is loaded when the row comes on screen and
 * destroyed by the owner when it leaves.
 */
class NativeAdViewHolder(val binding: AdStyleBinding) : RecyclerView.ViewHolder(binding.root) {

    val rootView: View = binding.root
    var adShown = false
    var adHandle: AdHandle? = null
    var positionId: String? = null

    fun bind(positionId: String) {
        this.positionId = positionId
    }

    /**
     * Loads the ad once per appearance; position is the ad's index in the list.
     */
    fun loadAd(position: Int) {
        if (adShown) return
        if (AdHelper.isVipUser()) return
        adShown = true
        adHandle?.destroy()
        adHandle = AdHelper.showNative(
            binding.lineView as ViewGroup, "NewsDetails", R.layout.layout_ad_native_normal,
            position, null
        )
    }
}
