package com.telrenia.android.localnews.core.eventbus

/**
 * Carries a list of Long values for the first For You page.
 */
class ForyouFirstPageNewsEvent(
        val list: List<Long>
)
