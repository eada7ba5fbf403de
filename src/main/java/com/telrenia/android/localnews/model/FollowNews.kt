package com.telrenia.android.localnews.model

import json.JsonField

/**
 * Equality covers both ids, so the same news under another media differs.
 */
data class FollowNews(val newsId: Long, @JsonField("media_id") val mediaId: Int)
