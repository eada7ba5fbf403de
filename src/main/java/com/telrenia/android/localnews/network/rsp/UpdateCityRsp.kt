/*
 * Holds the User returned with a city update; user can be reassigned.
 */
package com.telrenia.android.localnews.network.rsp

data class UpdateCityRsp(var user: User)
