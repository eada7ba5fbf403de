/*
 * Holds one snapshot of a local news list, with its paging values and status flags.
 */
package com.telrenia.android.localnews.model

import java.util.ArrayList

data class LocalNewsLiveData(
    var news: ArrayList<NewsModel.LocalNewsItem>,
    var refreshNews: ArrayList<NewsModel.LocalNewsItem>,
    var loadKey: Int,
    var step: Int,
    var noNetWork: Boolean = false,
    var notifyNoNetwork: Boolean = false,
    var isRefresh: Boolean = true,
    var isLoadEmpty: Boolean = false
) {
    /**
     * The copy gets its own news list but shares refreshNews, and all four flags go back to their
     * defaults.
     */
    fun clone(): LocalNewsLiveData {
        val myNews = ArrayList<NewsModel.LocalNewsItem>().also { it.addAll(news) }
        return LocalNewsLiveData(
            news = myNews,
            refreshNews = refreshNews,
            loadKey = loadKey,
            step = step
        )
    }
}
