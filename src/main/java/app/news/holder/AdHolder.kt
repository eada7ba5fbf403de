package app.news.holder

import ads.AdHandle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAdStyleImageViewerBinding

/**
 * An ad page of the image viewer; the adapter puts the native ad in binding.layoutAd.
 */
class AdHolder(val binding: ItemAdStyleImageViewerBinding) : RecyclerView.ViewHolder(binding.root) {
    val adView: View = binding.layoutAd
    var adHandle: AdHandle? = null
}
