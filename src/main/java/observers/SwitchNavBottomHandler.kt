/*
 * Selects the bottom-bar tab named by the event: 0 is news, 1 is local and 2 is me.
 */
package observers

import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity

class SwitchNavBottomHandler(private val activity: MainActivity) :
  Function1<SwitchNavBottomEvent, Unit> {
  override fun invoke(event: SwitchNavBottomEvent) {
    // Any other tab number leaves the selection unchanged; setting selectedItemId triggers the
    // same selection listener as a user tap.
    when (event.tab) {
      0 -> {
        activity.binding.bottomBar.selectedItemId = R.id.navigation_news
      }
      1 -> {
        activity.binding.bottomBar.selectedItemId = R.id.navigation_local
      }
      2 -> {
        activity.binding.bottomBar.selectedItemId = R.id.navigation_me
      }
    }
  }
}
