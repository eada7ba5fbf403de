/*
 * Request body that holds a single FCM token string under the key token.
 */
package com.telrenia.android.localnews.network.req

data class FcmTokenReq(
    val token: String,
)
