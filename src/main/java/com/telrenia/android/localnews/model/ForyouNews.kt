/*
 * Wraps a news id; id sits outside the constructor, so equals and copy ignore it.
 */
package com.telrenia.android.localnews.model

data class ForyouNews(val newsId: Long) {
    var id: Long = 0
}
