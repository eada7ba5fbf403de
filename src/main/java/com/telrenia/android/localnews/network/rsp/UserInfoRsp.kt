/*
 * Response wrapper whose single user field holds the returned User.
 */
package com.telrenia.android.localnews.network.rsp

data class UserInfoRsp(
    var user: User
){}
