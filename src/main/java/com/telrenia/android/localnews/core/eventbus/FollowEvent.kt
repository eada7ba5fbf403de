package com.telrenia.android.localnews.core.eventbus

/**
 * A media source was followed or unfollowed; from tells which screen did it.
 */
class FollowEvent(
        val mediaId: Long,
        val isFollow: Boolean,
        val from: Int
)
