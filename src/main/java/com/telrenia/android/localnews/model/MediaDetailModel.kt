/*
 * Gives the three row kinds of a media detail list: a media header, an offline media entry and a
 * news entry.
 */
package com.telrenia.android.localnews.model

sealed class MediaDetailModel {
    data class MediaHeaderItem(
        val newsMedia: NewsMedia
    ): MediaDetailModel()

    data class MediaOfflineItem(
        val mediaId: Int,
        val mediaName: String,
        val iconUrl: String,
        val homeUrl: String
    ): MediaDetailModel()

    data class MediaNewsItem(
        val news: News
    ): MediaDetailModel()
}
