/*
 * Request body pairing an integer type with the token to upload.
 */
package com.telrenia.android.localnews.network.req

data class PushReq(
    val type: Int,
    var token: String    //需要上传的token
)
