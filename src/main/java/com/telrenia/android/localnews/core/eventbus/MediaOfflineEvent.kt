package com.telrenia.android.localnews.core.eventbus

/**
 * The followed media were refreshed for offline reading.
 */
class MediaOfflineEvent
