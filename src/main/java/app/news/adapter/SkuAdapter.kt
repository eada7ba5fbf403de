/*
 * Adapter for the VIP screen's SkuItem products. Each row shows the name, price, struck-through
 * original price, an optional discount and a description, all formatted by SkuItem. skus is a var,
 * so a caller that replaces it must also notify the adapter for the rows to change.
 */
package app.news.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSkuBinding
import app.utils.setDebouncedClickListener
import com.telrenia.android.localnews.network.rsp.pay.SkuItem

/**
 * The subscription products on the VIP screen; a tap hands the SkuItem to onItemClick.
 */
class SkuAdapter(
    var skus: List<SkuItem>,
    val onItemClick: (View, Any) -> Unit
) : RecyclerView.Adapter<SkuAdapter.SkuHolder>() {

    class SkuHolder(val binding: ItemSkuBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkuHolder {
        return SkuHolder(ItemSkuBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SkuHolder, position: Int) {
        val skuItem = skus[position]
        val binding = holder.binding
        binding.tvName.text = skuItem.name
        binding.tvPrice.text = skuItem.showPrice()
        binding.tvOriginalPrice.text = skuItem.showOriginPrice()
        // OR-ing adds the strike-through and keeps the other paint flags, and setting it again on
        // a recycled row is harmless.
        binding.tvOriginalPrice.paintFlags =
            binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val discount = skuItem.showDiscount(binding.root.context)
        binding.tvDiscount.text = discount
        // An empty discount string hides the badge instead of leaving an empty gap.
        binding.tvDiscount.visibility = if (discount.isEmpty()) View.GONE else View.VISIBLE
        binding.tvDesc.text = skuItem.showDesc()
        // Set on every bind, so a recycled row reports its current product. SkuClickAction
        // receives both the adapter and the item.
        binding.root.setDebouncedClickListener(SkuClickAction(this, skuItem))
    }

    override fun getItemCount(): Int = skus.size
}
