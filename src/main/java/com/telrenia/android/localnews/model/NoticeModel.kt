/*
 * Two variants wrap a Notice: a full item, and a divider whose notice may be null.
 */
package com.telrenia.android.localnews.model

sealed class NoticeModel {
	public data class NoticeItem constructor(
		var notice: Notice
	) : NoticeModel()

	public data class NoticeDividerItem @JvmOverloads constructor(
		var notice: Notice? = null
	) : NoticeModel()
}
