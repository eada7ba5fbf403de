/*
 * Request body that carries one news id, serialized by Gson as news_id.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CommonNewsIdReq(@SerializedName("news_id") val newsId: Long)
