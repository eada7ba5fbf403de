package com.telrenia.android.localnews.core.eventbus

/**
 * Posted when location, notifications and the other permissions are all granted.
 */
class AllPermissionOpenEvent
