/*
 * Function object for clicks: invoking it with the clicked view calls onItemClick on the host
 * SkuAdapter with the stored skuItem.
 */
package app.news.adapter

import android.view.View
import com.telrenia.android.localnews.network.rsp.pay.SkuItem

/**
 * 订阅商品的点击
 */
class SkuClickAction(
    private val host: SkuAdapter,
    private val skuItem: SkuItem
) : (View) -> Unit {
    override fun invoke(view: View) {
        host.onItemClick(view, skuItem)
    }
}
