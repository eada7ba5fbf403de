package app.news.holder

import ads.AdHandle
import ads.AdHelper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdStyleBinding

/**
 * A native ad row of the news lists. The ad place key is the row's positionId.
 */
class AdViewHolder2(val binding: AdStyleBinding) : RecyclerView.ViewHolder(binding.root) {
    // The binding keeps the layout_ad container in lineView and the line in divider.
    val adView: ViewGroup = binding.lineView as ViewGroup
    val lineView: View = binding.divider
    var adHandle: AdHandle? = null

    fun bind(positionId: String) = bind(true, positionId)

    /**
     * With show false (the list is paused) the row stays empty; the container becomes visible
     * once an ad is ready.
     */
    fun bind(show: Boolean, positionId: String) {
        adHandle?.destroy()
        adHandle = null
        adView.removeAllViews()
        adView.visibility = View.GONE
        if (show) {
            adHandle = AdHelper.showNativeAd(adView, positionId, null)
        }
    }
}
