package com.telrenia.android.localnews.network.req

import serialization.JsonKey

/**
 * mediaId is an Int here, while news ids are Long.
 */
data class FollowMediaReq(@JsonKey("media_id") val mediaId: Int)
