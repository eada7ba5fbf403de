/*
 * Pairs a news id with a media id, which Gson maps from the media_id key.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class FollowNews(val newsId: Long, @SerializedName("media_id") val mediaId: Int)
