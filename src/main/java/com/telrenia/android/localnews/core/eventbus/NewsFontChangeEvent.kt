package com.telrenia.android.localnews.core.eventbus

/**
 * The news text size changed.
 */
class NewsFontChangeEvent
