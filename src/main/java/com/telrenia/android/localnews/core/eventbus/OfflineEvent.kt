package com.telrenia.android.localnews.core.eventbus

/**
 * state takes one of the DOWNLOAD_STATE_* constants. position and total describe progress.
 */
class OfflineEvent(
        val state: Int,
        val position: Int,
        val total: Int
) {
    /**
     * FAIL is the only negative state.
     */
    companion object {
        const val DOWNLOAD_STATE_FAIL = -1
        const val DOWNLOAD_STATE_START = 0
        const val DOWNLOAD_STATE_DOWN = 1
        const val DOWNLOAD_STATE_END = 2
        const val DOWNLOAD_STATE_NO_DATA = 3
    }
}
