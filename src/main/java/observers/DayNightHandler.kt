/*
 * Handles a DayNightEvent by running dayNightCoroutine in the activity's lifecycle scope, which
 * cancels it if the activity is destroyed first.
 */
package observers

import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.ui.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DayNightHandler(private val activity: MainActivity) : Function1<DayNightEvent, Unit> {
  override fun invoke(event: DayNightEvent) {
    activity.lifecycleScope.launch {
      dayNightCoroutine(activity, event)
    }
  }
}
