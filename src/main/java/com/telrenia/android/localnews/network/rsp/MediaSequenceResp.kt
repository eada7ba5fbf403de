/*
 * Holds a page of NewsMedia items and a continue_flag; the list may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMedia
import com.google.gson.annotations.SerializedName

data class MediaSequenceResp(
    @SerializedName(value = "continue_flag") val continueFlag: Int = 0,
    val list: MutableList<NewsMedia>?,
) {
    /**
     * Only exactly 1 means more; 0 or 2 return false.
     */
    fun hasNext() = continueFlag == 1

    override fun toString(): String {
        return "MediaSequenceResp(continueFlag=$continueFlag, list=$list)"
    }

}
