/*
 * Response wrapper that reads the newly added comment under the comment key.
 */
package com.telrenia.android.localnews.network.rsp.comment

import com.google.gson.annotations.SerializedName

data class AddComment(@SerializedName("comment") val comment: Comment)
