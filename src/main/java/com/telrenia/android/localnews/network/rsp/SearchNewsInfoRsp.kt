package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

/**
 * Holds one page of results; nextPage is read from JSON next_page_no.
 */
data class SearchNewsInfoRsp(

    val list: List<News>,

    @field:SerializedName("next_page_no")
    val nextPage: Int
)
