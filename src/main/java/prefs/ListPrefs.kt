package prefs

import app.util.getGson
import com.tencent.mmkv.MMKV

/**
 * Keeps a list in MMKV: its size under key + "_array_index" and each entry as JSON under key plus
 * its index.
 */
object ListPrefs {
    fun putList(key: String, list: List<Any?>?) {
        val items = list ?: emptyList()
        try {
            val mmkv = MMKV.defaultMMKV()
            mmkv.encode(key + "_array_index", items.size)
            for (i in items.indices) {
                mmkv.encode(key + i, getGson().toJson(items[i]))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
