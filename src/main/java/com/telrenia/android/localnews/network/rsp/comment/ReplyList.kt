package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

/**
 * Description: 二级评论列表
 */
data class ReplyList(
    @SerializedName("comment")
    var comment: Comment,
    @SerializedName("list")
    var list: List<ReplyComment>,
    @SerializedName("next_page_no")
    val nextPageNo: Int
)
