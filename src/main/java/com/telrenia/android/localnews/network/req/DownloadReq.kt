package com.telrenia.android.localnews.network.req

import serialization.JsonKey

/**
 * JsonKey maps pageSize to "page_size"; no bound is enforced here.
 */
data class DownloadReq(@JsonKey("page_size") val pageSize: Int)
