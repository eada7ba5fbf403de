package com.telrenia.android.localnews.core.eventbus

/**
 * The followed media list was loaded.
 */
class MediaLoadedEvent
