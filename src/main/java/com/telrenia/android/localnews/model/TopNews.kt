/*
 * Wraps a news id; id is declared in the body, so equals, hashCode, toString and copy ignore it.
 */
package com.telrenia.android.localnews.model

data class TopNews(
    val newsId: Long
) {
    var id: Long = 0
}
