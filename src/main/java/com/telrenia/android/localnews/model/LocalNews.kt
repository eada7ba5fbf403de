/*
 * Holds a news ID; the body-declared id is ignored by equals and hashCode.
 */
package com.telrenia.android.localnews.model

data class LocalNews(val newsId: Long) {
    var id: Long = 0
}
