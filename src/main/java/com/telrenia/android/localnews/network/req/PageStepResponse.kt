/*
 * Paged reply that also returns next_step, read into nextStep, with a list that may be null.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class PageStepResponse<T>(
    val list: List<T>?,
    @SerializedName("next_page_no")
    val nextPage: Int,
    @SerializedName("next_step")
    val nextStep: Int
)
