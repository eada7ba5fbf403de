package com.telrenia.android.localnews.core.eventbus

/**
 * isHotNews defaults to true.
 */
class RecommendNewsEvent(
        val isHotNews: Boolean = true
)
