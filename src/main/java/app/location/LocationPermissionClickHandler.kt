/*
 * Click callback asking the activity's permission launcher for coarse location; nothing happens
 * while the launcher is still null.
 */
package app.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.view.View
import com.telrenia.android.localnews.ui.settings.LocationActivity

class LocationPermissionClickHandler(private val activity: LocationActivity) : (View) -> Unit {

    override fun invoke(v: View) {
        activity.permissionLauncher?.launch(ACCESS_COARSE_LOCATION)
    }

}
