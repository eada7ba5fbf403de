/*
 * Immutable record tying a news id to a search key and a link URL.
 */
package com.telrenia.android.localnews.model

data class SearchNews(
    val newsId: Long,
    val searchKey: String,
    val linkUrl: String
)
