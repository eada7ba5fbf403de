/*
 * Saves the switch to the default MMKV on each flip; its single instance keeps no state.
 */
package offline

import android.widget.CompoundButton
import com.tencent.mmkv.MMKV

/**
 * Stores the "delete after reading" switch; OthersNewsClickAction reads it.
 */
class OfflineReadListener private constructor() : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A failed write is only printed; readers then see the old value or their default.
        try {
            MMKV.defaultMMKV().encode("auto_del_after_read_key", isChecked)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        val instance = OfflineReadListener()
    }
}
