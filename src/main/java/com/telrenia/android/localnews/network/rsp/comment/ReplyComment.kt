/*
 * Holds one reply in a comment thread, mapped from JSON field names by Gson, with helpers that
 * turn its raw ints and strings into yes/no answers. The like flag and like count are mutable, so
 * markLike changes this object in place. isCommentChange compares a fresh copy against this one to
 * decide whether the shown text or like state differs.
 */
package com.telrenia.android.localnews.network.rsp.comment

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

/**
 * Description: 回复
 */
data class ReplyComment(
    @SerializedName("reply_id") val id: Long,
    @SerializedName("news_id") val newId: Long,
    @SerializedName("comment_id")
    val commentId: Long,
    @SerializedName("refer_id")
    val referId: Long,
    @SerializedName("refer_user_name")
    val referUserName: String,
    @SerializedName("refer_content")
    val referContent: String,
    val content: String,
    @SerializedName("is_self")
    val isSelf: Int,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_head_url")
    val avatar: String,
    @SerializedName("user_account_type")
    val accountType: Int,
    @SerializedName("like_count")
    var likeCount: Int,
    @SerializedName("show_location")
    val showLocation: Int,
    val city: String,
    @SerializedName("create_time")
    val createTime: Long,
    // 是否点赞(0:未点赞 1：已点赞)
    var like: Int
) {
    /**
     * Every field becomes zero or an empty string, so like is 0 and hasUserName and hasAvatar both
     * return false.
     */
    constructor() : this(0, 0, 0, 0, "", "", "", 0, "", "", 0, 0, 0, "", 0, 0)

    fun getNameAsAvatar(): String {
        // Returns the first character of the name, e.g. "Alice" gives "A"; the guard stops
        // subSequence from throwing on an empty name.
        return if (hasUserName()) userName.subSequence(0, 1).toString() else ""
    }

    /**
     * 内容变化
     */
    fun isCommentChange(comment: ReplyComment): Boolean {
        // Only these four fields are compared, so a reply that differs only in avatar, city or
        // time counts as unchanged.
        return !TextUtils.equals(this.content, comment.content) ||
                !TextUtils.equals(this.userName, comment.userName) ||
                this.like != comment.like ||
                this.likeCount != comment.likeCount
    }

    fun hasAvatar(): Boolean {
        return !TextUtils.isEmpty(avatar)
    }

    fun hasUserName(): Boolean {
        return !TextUtils.isEmpty(userName)
    }

    fun isLike(): Boolean {
        // Only the value 1 counts as liked; 0 or any other value does not.
        return like == 1
    }

    fun isLogin(): Boolean {
        // Any nonzero account type counts as logged in.
        return accountType != 0
    }

    fun markLike() {
        // Sets only the flag; likeCount is not incremented here.
        like = 1
    }
}
