package com.telrenia.android.localnews.network.rsp

import zb.b_2

/**
 * favorCount falls back to 0 when the constructor gets no value.
 */
data class FavorNewsResp(
    @b_2(value = "collection_count") val favorCount: Int = 0,
) {
    override fun toString(): String {
        return "FavorNewsResp(favorCount=$favorCount)"
    }
}
