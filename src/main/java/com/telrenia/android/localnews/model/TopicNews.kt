/*
 * Immutable holder for a single news id.
 */
package com.telrenia.android.localnews.model

data class TopicNews(
    val newsId: Long
)
