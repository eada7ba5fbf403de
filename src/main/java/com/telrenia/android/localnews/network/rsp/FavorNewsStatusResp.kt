/*
 * Maps the is_collection JSON field onto isFavor, which is kept as an Int rather than a Boolean.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class FavorNewsStatusResp(
    @SerializedName(value = "is_collection") val isFavor: Int = 0,
) {
    override fun toString(): String {
        return "FavorNewsStatusResp(isFavor=$isFavor)"
    }
}
