/*
 * Mutable show and like flags for one comment, keyed by three ids.
 */
package com.telrenia.android.localnews.model

data class CommentRecord(
    val newsId:  Long,
    val recommendId: Long,
    val replyId: Long,
    var show: Int,
    var like: Int,
) {
    /**
     * Only like equal to 1 counts as liked, and only show equal to 0 as hidden.
     */
    val isLike: Boolean
        get() = like == 1
    val isHide: Boolean
        get() = show == 0
}
