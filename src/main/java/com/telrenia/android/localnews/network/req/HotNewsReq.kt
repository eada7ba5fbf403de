/*
 * Request body that holds only a token string, serialized under the key token.
 */
package com.telrenia.android.localnews.network.req

data class HotNewsReq(
    val token: String,
)
