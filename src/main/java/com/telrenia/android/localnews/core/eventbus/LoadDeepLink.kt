package com.telrenia.android.localnews.core.eventbus

import com.telrenia.android.localnews.model.News

/**
 * A deep link was resolved; news is null when nothing was loaded.
 */
class LoadDeepLink(
        val loaded: Boolean,
        val news: News?
)
