/*
 * Pairs a news id with a detail news id and type; id sits outside the constructor, so equality
 * ignores it.
 */
package com.telrenia.android.localnews.model

data class DetailNewsReqRecord(
    val newsId: Long,
    val detailNewsId: Long,
    val type: String,
) {
    var id: Long = 0
}
