/*
 * Asks ConnectivityManager for the active network and maps it to a code, keeping no state between
 * calls.
 */
package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Connection type codes: 0 none, 1 mobile or other, 2 Wi-Fi.
 */
object NetworkUtils {
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        // No service, no active network or one not yet connected all give 0.
        if (info == null || !info.isConnected) {
            return 0
        }
        return if (info.type == ConnectivityManager.TYPE_WIFI) 2 else 1
    }
}
