/*
 * Maps the collection_count JSON field of a reply onto favorCount, an integer count.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class FavorNewsResp(
    @SerializedName(value = "collection_count") val favorCount: Int = 0,
) {
    override fun toString(): String {
        return "FavorNewsResp(favorCount=$favorCount)"
    }
}
