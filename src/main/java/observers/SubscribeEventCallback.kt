/*
 * Recreates MainActivity whenever a SubscribeEvent arrives; the recreate call is launched in the
 * activity's lifecycle scope rather than run inline in the handler.
 */
package observers

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.SubscribeEvent
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class SubscribeEventCallback(private val activity: MainActivity) : (SubscribeEvent) -> Unit {
    override fun invoke(event: SubscribeEvent) {
        activity.apply {
            this.lifecycleScope.launch {
                this@apply.recreate()
            }
        }
    }
}
