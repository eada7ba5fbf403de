/*
 * Reports read and shared news together in one Gson body, sending the two lists under read_list
 * and share_list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName
import com.telrenia.android.localnews.model.SessionReadNews
import com.telrenia.android.localnews.model.SessionShareNews

data class NewsReportReq(
    @SerializedName("read_list") val readList: List<SessionReadNews>,
    @SerializedName("share_list") val shareList: List<SessionShareNews>
)
