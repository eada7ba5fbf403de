/*
 * Empty class with no state, so instances differ only by their type.
 */
package com.telrenia.android.localnews.core.eventbus

class SwitchFindTabEvent {
}
