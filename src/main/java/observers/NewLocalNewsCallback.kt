package observers

import app.notification.NotificationHelper
import com.google.gson.internal.i_2
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class NewLocalNewsCallback(private val activity: MainActivity) : (NewLocalNewsEvent) -> Unit {
    override fun invoke(event: NewLocalNewsEvent) {
        activity.run {
            i_2.b(this).launch {
                // Each event re-reads the notification preference into notificationDisabled before
                // the local tab item is styled.
                binding.bottomBar.a(R.id.navigation_local).apply {
                    this@run.notificationDisabled = !NotificationHelper.instance.hasEnabledNotificationPreference()
                    h(f0.a_2.d_2.a(this@run, R.color.c7_2))
                    i(true)
                }
            }
        }
    }
}
