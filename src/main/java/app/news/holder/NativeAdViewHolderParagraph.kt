package app.news.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ads.AdHandle
import app.binding.ItemAdStyleDetailNewsParagraphBinding

/**
 * Ad row between the paragraphs of a news detail.
 */
class NativeAdViewHolderParagraph(val binding: ItemAdStyleDetailNewsParagraphBinding) :
    RecyclerView.ViewHolder(binding.root) {

    val trackedView: View = binding.root
    var isExposed = false
    var adHandle: AdHandle? = null
}
