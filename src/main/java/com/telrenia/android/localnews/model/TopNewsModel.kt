/*
 * Sealed wrapper tagging a News as hottest, top or search-top; only HottestNews lets its news be
 * reassigned.
 */
package com.telrenia.android.localnews.model

sealed class TopNewsModel {
    data class HottestNews(var news: News) : TopNewsModel()
    data class TopNews(val news: News) : TopNewsModel()
    data class SearchTopNews(val news: News) : TopNewsModel()
}
