/*
 * Sealed list entries: either a news item whose name is its id as text (id 42 gives "42"), or a
 * separator named by its desc.
 */
package com.telrenia.android.localnews.model

sealed class SmallNews(val name: String) {
    data class Item(
        val news: News,
        val showLine: Boolean = true
    ) : SmallNews(news.newsId.toString())

    data class Separator(
        val desc: String
    ) : SmallNews(desc)
}
