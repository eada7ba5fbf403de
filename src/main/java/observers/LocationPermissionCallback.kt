/*
 * Shows the location guide dialog when a LocationEvent arrives, but only if the MMKV flag
 * recording that the guide was shown is false and the local news fragment is the current tab.
 */
package observers

import app.dialog.LocationGuideDialog
import qe.LocalNewsFragment
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV

class LocationPermissionCallback(private val activity: MainActivity) : (LocationEvent) -> Unit {
    override fun invoke(event: LocationEvent) {
        var shown = false
        try {
            // If reading MMKV fails, shown stays false, so the guide can still appear.
            shown = MMKV.defaultMMKV().decodeBool("permission_guide_location_show", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!shown && activity.currentTag == LocalNewsFragment::class.java.name) {
            LocationGuideDialog().apply {
                showDialog(this@LocationPermissionCallback.activity.supportFragmentManager)
            }
        }
    }
}
