package com.telrenia.android.localnews.network.rsp.pay

/**
 * Description: 内购skuList
 */
data class SkuItemList(
    val list: List<SkuItem>
)
