package com.telrenia.android.localnews.core.eventbus

/**
 * Asks the home screen to show more news.
 */
class MoreNewsEvent
