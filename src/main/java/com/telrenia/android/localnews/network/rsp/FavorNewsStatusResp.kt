package com.telrenia.android.localnews.network.rsp

import zb.b_2

/**
 * isFavor stays an Int flag, 0 by default, with no Boolean conversion here.
 */
data class FavorNewsStatusResp(
    @b_2(value = "is_collection") val isFavor: Int = 0,
) {
    override fun toString(): String {
        return "FavorNewsStatusResp(isFavor=$isFavor)"
    }
}
