package com.telrenia.android.localnews.core.eventbus

/**
 * Posted when the notice on the detail page is hidden.
 */
class DetailNoticeHideEvent
