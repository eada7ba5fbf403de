/*
 * Response wrapper that reads the JSON key user_power into a UserPower.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.network.rsp.pay.UserPower
import com.google.gson.annotations.SerializedName

data class UserPowerResp(
    @SerializedName("user_power") val userPower: UserPower
)
