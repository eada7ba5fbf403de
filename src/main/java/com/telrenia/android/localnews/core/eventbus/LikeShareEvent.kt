package com.telrenia.android.localnews.core.eventbus

/**
 * isLiked and isRead are Int values, not Booleans. isFromViewSelf defaults to true.
 */
class LikeShareEvent(
        val newsId: Long,
        val likeCount: Int,
        val shareCount: Int,
        val isLiked: Int,
        val isRead: Int,
        val isFromViewSelf: Boolean = true)
