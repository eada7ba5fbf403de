/*
 * Response wrapper that reads the newly added reply under the reply key.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

data class AddReply(@SerializedName("reply") val reply: ReplyComment)
