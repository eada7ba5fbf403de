/*
 * Reacts to connectivity broadcasts by posting a NetworkChangeEvent and refreshing device ids when
 * online. It then checks the active network on the IO scope. On a connected network it may start
 * Wi-Fi auto-download and sends a resident refresh broadcast. The companion's firstNetworkChange
 * flag makes the first connected pass skip auto-download.
 */
package network.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import device.DeviceIds
import app.download.AutoDownloadManager
import eventbus.EventBus
import eventbus.EventBusHolder
import app.util.isNetworkAvailable
import app.utils.DelayedRunner
import app.utils.NewsViewUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

class NetworkStateReceiver : BroadcastReceiver() {
    // Posts the current network state and refreshes connection-dependent work.
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) {
            return
        }
        val connected = isNetworkAvailable(
            context,
        )
        val event = NetworkChangeEvent(connected)
        (EventBusHolder.get() as EventBus?)?.post(NetworkChangeEvent::class.java.name, event)
        if (connected) {
            DeviceIds.refresh(context, NetworkRetryListener.instance)
        }
        // This runs after the event post, so a throttled repeat still notifies subscribers but
        // skips the background check.
        if (NewsViewUtils.isRapidRepeatTap()) return
        DelayedRunner.ioScope.launch {
            // The setting defaults to true when unset, and a read failure counts as disabled.
            val wifiAutoDownEnabled =
                try {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.decodeBool("auto_down_load_wifi_key", true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
            runCatching {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // If there is no active network, or reading it throws, the coroutine ends without
                // broadcasting.
                val networkInfo = (
                    try {
                        connectivityManager.activeNetworkInfo
                    } catch (e: Exception) {
                        null
                    }
                    ) ?: return@launch
                if (!networkInfo.isConnected) {
                    getNetworkTypeName(networkInfo.type)
                    return@launch
                }
                getNetworkTypeName(networkInfo.type)
                // Auto-download starts on Wi-Fi only, never on the first handled change, and only
                // when the setting allows it.
                if (networkInfo.type == ConnectivityManager.TYPE_WIFI && !firstNetworkChange && wifiAutoDownEnabled) {
                    AutoDownloadManager.instance.start(true)
                }
                NewsApplication.helper
                    .getApplication()
                    .sendBroadcast(Intent("com.telrenia.android.localnews.en.resident.refresh"))
                // The flag is cleared only after a connected pass gets here, so disconnected or
                // failing passes leave the first-change skip pending.
                if (firstNetworkChange) {
                    firstNetworkChange = false
                }
            }
        }
    }

    /**
     * Maps mobile and Wi-Fi types to labels; any other type gives an empty string.
     */
    private fun getNetworkTypeName(type: Int): String =
        when (type) {
            ConnectivityManager.TYPE_MOBILE -> "移动数据网络"
            ConnectivityManager.TYPE_WIFI -> "WIFI网络"
            else -> ""
        }

    companion object {
        /**
         * Kept in the companion, so every receiver instance shares it; it is not persisted and
         * starts true in each new process.
         */
        private var firstNetworkChange = true
    }
}
