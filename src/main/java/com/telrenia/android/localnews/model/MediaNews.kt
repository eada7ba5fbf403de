/*
 * Pairs one news id with the id of its media.
 */
package com.telrenia.android.localnews.model

data class MediaNews(
    val newsId: Long,
    val mediaId: Int
)
