/*
 * Request body that carries one news id under news_id, the same shape as CommonNewsIdReq.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class FullNewsReq(@SerializedName("news_id") val newsId: Long)
