/*
 * Handles a location-modify event on MainActivity by refreshing its Me badge inside the activity's
 * lifecycle scope, but only when the event is not marked as coming from local.
 */
package observers

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.LocationModifyOpenEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class LocationModifyCallback(private val activity: MainActivity) : (LocationModifyOpenEvent) -> Unit {
    override fun invoke(event: LocationModifyOpenEvent) {
        activity.apply {
            this.lifecycleScope.launch {
                if (!event.isFromLocal) {
                    updateMeBadge()
                }
            }
        }
    }
}
