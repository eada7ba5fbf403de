/*
 * Starts LocationActivity from the fragment's activity with argument 1, just as the menu listener
 * does for codes 2 and 4. requireActivity throws if the fragment is not attached.
 */
package app.home.news

import qe.LocalNewsFragment
import com.telrenia.android.localnews.ui.settings.LocationActivity

/**
 * Opens the location settings screen via LocationActivity.start.
 */
class OpenLocationSettingsAction(private val fragment: LocalNewsFragment) : () -> Unit {
    override fun invoke() {
                LocationActivity.start(fragment.requireActivity(), 1)
            }
}
