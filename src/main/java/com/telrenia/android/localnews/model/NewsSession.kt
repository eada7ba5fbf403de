package com.telrenia.android.localnews.model

/**
 * What this run of the app did: the news it shared, and how many times a dedicated ad could have
 * been shown.
 */
class NewsSession private constructor() {
    var showNewDedicateTime = 0

    val shareList = ArrayList<SessionShareNews>()

    /**
     * Counts one more share of the news item; its first share adds it to the list.
     */
    @Synchronized
    fun recordShareNews(newsId: Long, publishTime: Long) {
        val shared = shareList.firstOrNull { it.newsId == newsId }
        if (shared == null) {
            shareList.add(SessionShareNews(newsId, 1, publishTime))
        } else {
            shared.count++
            shared.optTime = System.currentTimeMillis() / 1000
        }
    }

    companion object {
        private val instance = NewsSession()

        @JvmStatic
        fun getInstance(): NewsSession = instance
    }
}
