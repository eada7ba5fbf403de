/*
 * On a RefreshResetEvent, calls updateRefreshIcon(true, 1), but only while the current tab is
 * HomeFragment or LocalNewsFragment; all other tabs ignore the event.
 */
package observers

import app.home.HomeFragment
import qe.LocalNewsFragment
import com.telrenia.android.localnews.core.eventbus.RefreshResetEvent
import com.telrenia.android.localnews.ui.MainActivity

class RefreshResetHandler(private val activity: MainActivity) : Function1<RefreshResetEvent, Unit> {
  override fun invoke(it: RefreshResetEvent) {
    if (activity.currentTag == HomeFragment::class.java.name || activity.currentTag == LocalNewsFragment::class.java.name) {
      activity.updateRefreshIcon(true, 1)
    }
  }
}
