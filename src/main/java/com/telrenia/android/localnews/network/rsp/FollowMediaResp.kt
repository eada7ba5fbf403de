package com.telrenia.android.localnews.network.rsp

import zb.b_2

/**
 * followCount falls back to 0 when the constructor gets no value.
 */
data class FollowMediaResp(
    @b_2(value = "follow_count") val followCount: Int = 0,
) {
    override fun toString(): String {
        return "FollowMediaResp(followCount=$followCount)"
    }
}
