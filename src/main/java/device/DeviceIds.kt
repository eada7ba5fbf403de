package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * Ids of this install sent with every backend request: the Android id as device id, and a random
 * guid made on first use and kept in the app's preferences. The device id is also kept there
 * (duid) for the pay SDK. No advertising id service is here, so the advertising id is empty.
 */
object DeviceIds {
    private const val PREFS = "device_ids"
    private const val KEY_GUID = "guid"
    private const val KEY_DUID = "duid"

    /** Told when a deep link comes with the install's id. */
    interface DeeplinkListener {
        fun onDeeplink()
    }

    /** Gets the device id once it is known. */
    fun interface DeviceIdListener {
        fun onDeviceId(duid: String)
    }

    /**
     * Makes and keeps the device id. The id is made on the device, so no deep link comes with it
     * and the listener is never told.
     */
    @JvmStatic
    fun init(context: Context, listener: DeeplinkListener?) {
        refresh(context, null)
    }

    /** The kept device id, or "" before init has made one. */
    @JvmStatic
    fun getDUID_MaybeNullFirst(context: Context): String =
        prefs(context).getString(KEY_DUID, null) ?: ""

    /** No advertising id service is here: always "". */
    @JvmStatic
    fun getAdvertisingId(context: Context): String = ""

    /** Hands the kept device id to the listener, making it first when there is none. */
    @JvmStatic
    fun fetch(context: Context, listener: DeviceIdListener?) {
        val duid = getDUID_MaybeNullFirst(context)
        if (duid.isEmpty()) {
            refresh(context, listener)
        } else {
            listener?.onDeviceId(duid)
        }
    }

    /** Reads the device id again, keeps it and hands it to the listener. */
    @JvmStatic
    @Synchronized
    fun refresh(context: Context, listener: DeviceIdListener?) {
        val duid = deviceId(context)
        prefs(context).edit().putString(KEY_DUID, duid).apply()
        listener?.onDeviceId(duid)
    }

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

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
