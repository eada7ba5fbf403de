package com.telrenia.android.localnews.core.eventbus

/**
 * Advances the rolling topic titles of the list with this fromType.
 */
class TopicRunEvent(val fromType: Int)
