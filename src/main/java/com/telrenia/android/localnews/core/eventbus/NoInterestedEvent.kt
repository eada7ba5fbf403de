package com.telrenia.android.localnews.core.eventbus

/**
 * The user marked a news item as not interesting.
 */
class NoInterestedEvent(val newsId: Long)
