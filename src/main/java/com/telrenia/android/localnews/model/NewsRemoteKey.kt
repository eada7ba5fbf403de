/*
 * Pairs a key type with a page key that may be null, for paging.
 */
package com.telrenia.android.localnews.model

data class NewsRemoteKey(
    val keyType: String,
    val currentPageKey: Int?,
) {


}
