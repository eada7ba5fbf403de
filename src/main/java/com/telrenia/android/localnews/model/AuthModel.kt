/*
 * Holds a login result: the user, the token, optional power info and the followed media, with
 * snake_case JSON keys mapped for Gson.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.google.gson.annotations.SerializedName

data class AuthModel(
    var user: User,
    var token: String,
    @SerializedName("user_power")
    var userPower: UserPower?,
    @SerializedName("follow_list")
    val followList: List<NewUserMedia>?
)
