package observers

import bk.r0_2
import com.facebook.internal.g_2
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class ToggleCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            activity.hotWordView?.run {
                // While a cover is pending, deep linking stays enabled.
                if (!hasPendingCover) {
                    deepLinkEnabled = false
                }
            }
        } else {
            // Hiding resets the news in a coroutine launched from the activity's view model.
            g_2.s(activity.viewModel).launch(r0_2.b) {
                resetNews(activity.viewModel)
            }
        }
    }
}
