/*
 * Handles a LoadDeepLink event by running deepLinkCoroutine in the activity's lifecycle scope,
 * which cancels it if the activity is destroyed first.
 */
package observers

import com.telrenia.android.localnews.core.eventbus.LoadDeepLink
import com.telrenia.android.localnews.ui.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LoadDeepLinkHandler(private val activity: MainActivity) :
  Function1<LoadDeepLink, Unit> {
  override fun invoke(event: LoadDeepLink) {
    activity.lifecycleScope.launch {
      deepLinkCoroutine(event, activity)
    }
  }
}
