package t6

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity

/**
 * Result of the auto-start check dialog: the dialog has already stored the switch, so the row is
 * read again.
 */
class UserCheckResultListener(private val activity: PermissionManagerActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.refreshAutoStart()
    }
}
