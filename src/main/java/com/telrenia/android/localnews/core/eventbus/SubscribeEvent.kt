package com.telrenia.android.localnews.core.eventbus

/**
 * The subscription (VIP) state changed.
 */
class SubscribeEvent
