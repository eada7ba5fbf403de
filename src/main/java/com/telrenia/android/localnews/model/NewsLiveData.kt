/*
 * Bundles a news list with its load key and two flags about the network state.
 */
package com.telrenia.android.localnews.model

data class NewsLiveData(
    var news: List<NewsModel>,
    var loadKey: Int,
    var noNetWork: Boolean = false,
    var notifyNoNetwork:Boolean = false
)
