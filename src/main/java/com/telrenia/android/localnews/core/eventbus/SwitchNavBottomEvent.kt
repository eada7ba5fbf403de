package com.telrenia.android.localnews.core.eventbus

/**
 * Switches the bottom navigation to tab.
 */
class SwitchNavBottomEvent(val tab: Int)
