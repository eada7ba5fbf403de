/*
 * Callable that opens the location settings screen from the given fragment's host activity,
 * passing 1.
 */
package app.home.news

import com.telrenia.android.localnews.ui.settings.LocationActivity

internal class LocationSettingsLauncher(private val fragment: ForyouFragment) : () -> Unit {
    override fun invoke() {
        (LocationActivity).start(fragment.requireActivity(),1)
    }
}
