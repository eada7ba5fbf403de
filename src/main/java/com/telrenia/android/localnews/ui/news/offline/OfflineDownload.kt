package com.telrenia.android.localnews.ui.news.offline

import app.offline.OfflineDownloadManager

/**
 * The download button's start: a user-started offline download.
 */
suspend fun downloadOfflineNews() {
    OfflineDownloadManager.download(false)
}
