/*
 * Request body Gson serializes with three notice settings, sent as integers under snake_case JSON
 * names.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NoticeConfigReq(
    @SerializedName("reply_notice")
    var replyNotice: Int,
    @SerializedName("refer_notice")
    var referNotice: Int,
    @SerializedName("like_notice")
    var likeNotice: Int
)
