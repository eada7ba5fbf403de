/*
 * Gson model of one news comment with its author, like and reply counts and nested replies, plus
 * helpers the UI queries; markLike sets like to 1 locally.
 */
package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class Comment(
    @SerializedName(value = "comment_id") val id: Long,
    @SerializedName(value = "news_id") val newId: Long,
    val content: String,
    @SerializedName(value = "create_time") val createTime: Long,
    @SerializedName(value = "user_head_url") val avatar: String,
    @SerializedName(value = "user_account_type") val accountType: Int,
    @SerializedName(value = "is_self") private val isSelf: Int,
    @SerializedName(value = "user_name") val userName: String,
    @SerializedName(value = "like_count") var likeCount: Int,
    @SerializedName(value = "reply_count") var replyCount: Int,
    @SerializedName(value = "show_location") val showLocation: Int,
    val city: String,
    @SerializedName(value = "reply_list") val replyList: List<ReplyComment>,
    var like: Int
) {

    //1 赞过
    fun isLike() = like == 1

    /**
     * Any account type other than 0 counts as logged in.
     */
    fun isLogin() = accountType != 0

    fun markLike() {
        like = 1
    }

    fun isSelf() = isSelf

    fun hasUserName() = !TextUtils.isEmpty(userName)

    fun getNameAsAvatar(): String {
        // Uses the first UTF-16 char of userName as a text avatar, or an empty string when the
        // name is empty.
        return if (hasUserName()) userName.subSequence(0, 1).toString() else ""
    }

    fun hasAvatar() = !TextUtils.isEmpty(avatar)

    /**
     * Compares only content, userName, like and likeCount, so a changed replyCount or reply list
     * alone returns false.
     */
    fun isCommentChange(comment: Comment): Boolean {
        return !TextUtils.equals(content, comment.content)
                || !TextUtils.equals(userName, comment.userName)
                || like != comment.like
                || likeCount != comment.likeCount
    }

    /**
     * No-arg constructor that fills every field with 0, an empty string or an empty mutable list.
     */
    constructor() : this(
        0L, 0L, "", 0L, "",
        0, 0, "",
        0, 0, 0, "", mutableListOf(), 0
    )
}
