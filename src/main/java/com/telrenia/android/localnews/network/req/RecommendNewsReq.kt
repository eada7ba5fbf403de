package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class RecommendNewsReq(
    @SerializedName("recommend_type")
    val type: Int,
    @SerializedName("page_no")
    var pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore these four fields.
     */
    @SerializedName("key_word")
    var keyWord: String? = null

    @SerializedName("category_id")
    var cid: Int = 0

    @SerializedName("media_id")
    var mediaId: Int = 0

    @SerializedName("city")
    var city: String? = null

    /** Pages that came back empty or short; kept on the client, not sent. */
    @Transient
    var normalEmptyCount: Int = 0
}
