/*
 * Wraps one headline's news ID, so equality compares that ID.
 */
package com.telrenia.android.localnews.model

data class HeadlinesNews(
    val newsId: Long
)
