package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.network.rsp.pay.UserPower
import json.JsonField

data class AuthModel(
    var user: User,
    var token: String,
    @JsonField("user_power")
    var userPower: UserPower?,
    @JsonField("follow_list")
    val followList: List<NewUserMedia>?
)
