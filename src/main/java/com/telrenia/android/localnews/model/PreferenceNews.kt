/*
 * Immutable holder pairing a news id with a category's numeric id and name.
 */
package com.telrenia.android.localnews.model

data class PreferenceNews(
    val newsId: Long,
    val categoryId: Int,
    val categoryName: String
)
