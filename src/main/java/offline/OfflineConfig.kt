package offline

import app.offline.OfflineDownloadManager

/**
 * The offline settings screen's view of the download: isEnabled is true while a download runs,
 * refresh starts one (auto is false when the user asked for it).
 */
object OfflineConfig {

    val isEnabled: Boolean
        get() = OfflineDownloadManager.isDownloading

    suspend fun refresh(auto: Boolean) {
        OfflineDownloadManager.download(auto)
    }
}
