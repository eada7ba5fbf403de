/*
 * Saves the chosen download count to the default MMKV as soon as the radio choice changes; its
 * single instance keeps no state.
 */
package offline

import android.widget.RadioGroup
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV

/**
 * Stores the chosen download count (20, 40, 60 or 80); OfflineDownloadManager reads it.
 */
class OfflineCountListener private constructor() : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Any other checked id gives 60, so 60 is the fallback.
        val count = when (checkedId) {
            R.id.rb_20 -> 20
            R.id.rb_40 -> 40
            R.id.rb_80 -> 80
            else -> 60
        }
        // A failed write is only printed, and the choice is then not saved.
        try {
            MMKV.defaultMMKV().encode("count_download_key", count)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        val instance = OfflineCountListener()
    }
}
