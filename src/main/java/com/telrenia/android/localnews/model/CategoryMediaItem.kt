/*
 * Groups media under a titled, ordered category; position sits outside the data-class equality.
 */
package com.telrenia.android.localnews.model

data class CategoryMediaItem(
    var isOpen: Boolean = true,
    val title: String,
    val orderNum: Int,
    val medias: List<NewsMedia>
) {
    var position: Int = 0
}
