/*
 * Click handler that opens the discovery media screen from the follow fragment's activity; the
 * clicked view is not used.
 */
package app.feed2

import android.view.View
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity

internal class DiscoveryClickListener(private val fragment: FollowFragment) : (View) -> Unit {

    override fun invoke(p1: View) {
        DiscoveryMediaActivity.start(fragment.activity)
    }
}
