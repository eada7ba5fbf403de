/*
 * Request body with one Long, which Gson serializes as sequence.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class NoticeReq(
    @SerializedName("sequence")
    var sequence: Long
)
