package com.telrenia.android.localnews.network.rsp

import zb.b_2

/**
 * Both fields are nullable, so callers must handle either being absent.
 */
data class CryptRsp(
    @b_2(value = "sign_key") val sign_key: String?,
    @b_2(value = "encryp_buffer") val encryp_buffer: String?,
) {
    override fun toString(): String {
        return "CryptRsp(sign_key=$sign_key, encryp_buffer=$encryp_buffer)"
    }
}
