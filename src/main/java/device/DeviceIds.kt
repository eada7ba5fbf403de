package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * Ids of this install sent with every backend request: the Android id as device id, and a random
 * guid made on first use and kept in the app's preferences.
 */
object DeviceIds {
    private const val PREFS = "device_ids"
    private const val KEY_GUID = "guid"

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun deviceId(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (androidId.isNullOrEmpty()) guid(context) else androidId
    }

    @JvmStatic
    @Synchronized
    fun guid(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY_GUID, null)?.let { return it }
        val guid = UUID.randomUUID().toString()
        prefs.edit().putString(KEY_GUID, guid).apply()
        return guid
    }
}
