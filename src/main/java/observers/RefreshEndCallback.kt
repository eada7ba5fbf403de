/*
 * Ends the refresh indication when a refresh finishes. On the home tab it restores the first
 * bottom-bar item's icon and title and cancels the refresh animation. On any other tab it updates
 * the local tab instead.
 */
package observers

import androidx.core.view.size
import app.home.HomeFragment
import com.telrenia.android.localnews.core.eventbus.RefreshEndEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity

class RefreshEndCallback(private val activity: MainActivity) : (RefreshEndEvent) -> Unit {
    override fun invoke(event: RefreshEndEvent) {
        if (activity.currentTag == HomeFragment::class.java.name) {
            activity.run {
                binding.bottomBar.menu.run {
                    // Guards getItem(0) against an empty menu.
                    if (size > 0) {
                        getItem(0).icon = getDrawable(R.drawable.ic_home_selector)
                        getItem(0).title = getString(R.string.App_Home)
                        refreshAnimator?.cancel()
                    }
                }
            }
        } else {
            activity.updateLocalTab()
        }
    }
}
