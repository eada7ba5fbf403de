/*
 * Holds a restored tag; isEventReport is true only when fromMain is set and there is no day-night
 * change.
 */
package com.telrenia.android.localnews.model

data class MainRestoreBean(val currentTag: String, val dayNightModeChange: Boolean = false, val fromMain: Boolean = true) {
    fun isEventReport() = !dayNightModeChange && fromMain
}
