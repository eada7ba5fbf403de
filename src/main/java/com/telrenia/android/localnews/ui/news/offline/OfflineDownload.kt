package com.telrenia.android.localnews.ui.news.offline

import app.offline.OfflineDownloadManager

/**
 * The download button's tap: while it reads "Cancel download" it stops the running download,
 * otherwise it starts a user-started offline download.
 */
suspend fun downloadOfflineNews(cancel: Boolean) {
    if (cancel) OfflineDownloadManager.cancel() else OfflineDownloadManager.download(false)
}
