/*
 * Holds a news id, an isHot number and an isShow flag that starts false.
 */
package com.telrenia.android.localnews.model

data class NewestNews(
    val newsId: Long,
    val isHot: Int,
    var isShow: Boolean = false
)
