/*
 * A suspending call that only runs OfflineConfig.refresh with false.
 */
package com.telrenia.android.localnews.ui.news.offline

import offline.OfflineConfig

internal suspend fun refreshSuspend() {
    OfflineConfig.refresh(false)
}
