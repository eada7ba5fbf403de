/*
 * Makes the local tab's bottom-bar badge visible with a fixed color when new local news arrives.
 * It also records on MainActivity whether the notification preference is disabled.
 */
package observers

import notification.NotificationHelper
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class NewLocalNewsCallback(private val activity: MainActivity) : (NewLocalNewsEvent) -> Unit {
    override fun invoke(event: NewLocalNewsEvent) {
        activity.run {
            this.lifecycleScope.launch {
                binding.bottomBar.getOrCreateBadge(R.id.navigation_local).apply {
                    // Read again on each event, so the flag follows the current notification
                    // setting.
                    this@run.notificationDisabled = !NotificationHelper.hasEnabledNotificationPreference()
                    setBackgroundColor(androidx.core.content.ContextCompat.getColor(this@run, R.color.c7_2))
                    setVisible(true)
                }
            }
        }
    }
}
