package app.download

import app.offline.OfflineDownloadManager
import app.utils.DelayedRunner
import kotlinx.coroutines.launch

/**
 * Starts an offline download in the background; NetworkStateReceiver calls it when Wi-Fi comes
 * up and auto-download is on.
 */
class AutoDownloadManager private constructor() {

    fun start(auto: Boolean) {
        DelayedRunner.ioScope.launch {
            OfflineDownloadManager.download(auto)
        }
    }

    companion object {
        @JvmField
        val instance = AutoDownloadManager()
    }
}
