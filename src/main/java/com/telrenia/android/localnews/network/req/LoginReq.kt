/*
 * Login request body; Gson sends accountId and accessToken under the keys account_id and
 * access_token.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class LoginReq(val type:Int,
                    @SerializedName("account_id") val accountId:String,
                    @SerializedName("access_token") val accessToken:String)
