/*
 * Rows of either news items, named by their news id, or separators, named by their text.
 */
package com.telrenia.android.localnews.model

sealed class FavorNews(val name: String) {

    data class Item(val news: News) : FavorNews(news.newsId.toString()) {
        var position: Int? = null
    }

    data class Separator(val desc: String) : FavorNews(desc)
}
