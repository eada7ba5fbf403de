/*
 * Saves the Wi-Fi auto-download switch to the default MMKV on each flip; its single instance keeps
 * no state.
 */
package offline

import android.widget.CompoundButton
import com.tencent.mmkv.MMKV

/**
 * Stores the "auto-download on Wi-Fi" switch; NetworkStateReceiver reads it.
 */
class OfflineWifiListener private constructor() : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The key is what the reader decodes; a failed write is only printed.
        try {
            MMKV.defaultMMKV().encode("auto_down_load_wifi_key", isChecked)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        val instance = OfflineWifiListener()
    }
}
