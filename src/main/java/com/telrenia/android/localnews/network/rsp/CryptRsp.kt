/*
 * Carries two nullable strings read from the sign_key and encryp_buffer JSON fields; either stays
 * null when its key is absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class CryptRsp(
    @SerializedName(value = "sign_key") val sign_key: String?,
    @SerializedName(value = "encryp_buffer") val encryp_buffer: String?,
) {
    override fun toString(): String {
        return "CryptRsp(sign_key=$sign_key, encryp_buffer=$encryp_buffer)"
    }
}
