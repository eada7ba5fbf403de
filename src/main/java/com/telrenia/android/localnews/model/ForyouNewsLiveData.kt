/*
 * Holds one feed's item lists, its paging values and its network and load flags.
 */
package com.telrenia.android.localnews.model

data class ForyouNewsLiveData(
    var news: ArrayList<NewsModel.ForyouNewsItem>,
    var refreshNews: ArrayList<NewsModel.ForyouNewsItem>,
    var loadKey: Int,
    var step: Int,
    var noNetWork: Boolean = false,
    var notifyNoNetwork: Boolean = false,
    var isRefresh: Boolean = true,
    var isLoadEmpty: Boolean = false,
) {
    /**
     * Only news gets a new list, though its items are shared; refreshNews stays the same list
     * object, and all four flags return to their defaults.
     */
    fun clone(): ForyouNewsLiveData {
        val copyNews = ArrayList<NewsModel.ForyouNewsItem>()
        copyNews.addAll(news)
        return ForyouNewsLiveData(
            news = copyNews,
            refreshNews = refreshNews,
            loadKey = loadKey,
            step = step
        )
    }
}
