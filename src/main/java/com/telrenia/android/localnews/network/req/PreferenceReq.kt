/*
 * Request body that sends the integer list under the JSON name preference_list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PreferenceReq(
    @SerializedName("preference_list")
    val list: List<Int>
)
