package observers

import com.google.gson.internal.i_2
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class SubscribeEventCallback(private val activity: MainActivity) : (SubscribeEvent) -> Unit {
    override fun invoke(event: SubscribeEvent) {
        activity.apply {
            i_2.b(this).launch {
                // Any subscribe event recreates the activity, whatever the event holds.
                this@apply.recreate()
            }
        }
    }
}
