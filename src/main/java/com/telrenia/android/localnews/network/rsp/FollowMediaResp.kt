/*
 * Maps the follow_count JSON field of a reply onto the integer followCount.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class FollowMediaResp(
    @SerializedName(value = "follow_count") val followCount: Int = 0,
) {
    override fun toString(): String {
        return "FollowMediaResp(followCount=$followCount)"
    }
}
