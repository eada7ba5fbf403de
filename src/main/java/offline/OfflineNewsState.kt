package offline

import app.offline.OfflineDownloadManager

/**
 * Download state as the offline news screen reads it.
 */
object OfflineNewsState {

    fun isLoading(): Boolean = OfflineDownloadManager.isDownloading
}
