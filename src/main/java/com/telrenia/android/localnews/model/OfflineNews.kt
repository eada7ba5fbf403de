/*
 * Pairs a news id with a mutable id kept outside equality and copy.
 */
package com.telrenia.android.localnews.model

public data class OfflineNews constructor(
	val newsId: Long,
) {
	var id: Long = 0L
}
