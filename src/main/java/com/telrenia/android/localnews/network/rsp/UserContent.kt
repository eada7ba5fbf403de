/*
 * Gson model for one item of a user's own content tied to a news story, with the story's title and
 * image, the author's name, avatar and account type, and a numeric type.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * Only id and newsId are var so they can be reassigned after parsing; content is the only nullable
 * field.
 */
data class UserContent(
    @SerializedName(value = "id") var id: Long,
    @SerializedName(value = "news_id") var newsId: Long,
    @SerializedName(value = "news_title") val newsTitle: String,
    @SerializedName(value = "news_img_url") val newsImgUrl: String,
    @SerializedName(value = "comment_id") val commentId: Long,
    @SerializedName(value = "reply_id") val replyId: Long,
    @SerializedName(value = "content") val content: String?,
    @SerializedName(value = "user_name") val userName: String,
    @SerializedName(value = "user_head_url") val userHeadUrl: String,
    @SerializedName(value = "user_account_type") val userAccountType: Int,
    @SerializedName(value = "type") val type: Int,
    @SerializedName(value = "create_time") val createTime: Long
) {

}
