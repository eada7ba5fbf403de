package com.telrenia.android.localnews.core.eventbus

/**
 * Switches the home screen to the news tab.
 */
class SwitchNewTabEvent
