package app.settings

import app.util.getGson
import com.tencent.mmkv.MMKV
import prefs.ListPrefs

/**
 * App settings kept in the default MMKV store. Callers reach it as AppSettings, AppSettings.instance
 * or AppSettings.getInstance(); all three are this one object.
 */
object AppSettings {
    /** In-memory copy of the install time MainActivity reads from MMKV or the package manager. */
    var firstInstallTime: Long? = null


    @get:JvmName("instanceValue")
    val instance: AppSettings
        get() = this

    @JvmStatic
    fun getInstance(): AppSettings = this

    fun getString(key: String, defaultValue: String = ""): String =
        MMKV.defaultMMKV().decodeString(key) ?: defaultValue

    fun putString(key: String, value: String?) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int = MMKV.defaultMMKV().decodeInt(key, defaultValue)

    fun putInt(key: String, value: Int) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long = MMKV.defaultMMKV().decodeLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        MMKV.defaultMMKV().decodeBool(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getDouble(key: String): Double = MMKV.defaultMMKV().decodeDouble(key)

    fun putDouble(key: String, value: Double) {
        MMKV.defaultMMKV().encode(key, value)
    }

    /** An object kept as its Gson JSON; null when absent or unreadable. */
    fun <T> getObject(key: String, clazz: Class<T>): T? {
        val json = MMKV.defaultMMKV().decodeString(key) ?: return null
        return try {
            getGson().fromJson(json, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun putObject(key: String, value: Any?) {
        MMKV.defaultMMKV().encode(key, getGson().toJson(value))
    }

    /** A list kept as ListPrefs keeps it: the size under key + "_array_index", each entry as JSON. */
    fun putList(key: String, list: List<Any?>?) {
        ListPrefs.putList(key, list)
    }

    /** Drops the deep link kept under "deeplink_event_key" for a later launch. */
    fun clearDeeplinkEvent() {
        MMKV.defaultMMKV().removeValueForKey("deeplink_event_key")
    }
}
