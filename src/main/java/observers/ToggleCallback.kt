/*
 * Reacts to a Boolean from MainActivity's popup flow. True turns off deepLinkEnabled on the
 * hot-word popup unless it has a pending cover. False resets stored news through the DAO, on the
 * IO dispatcher within the view model's scope.
 */
package observers

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.launch

class ToggleCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        if (visible) {
            activity.hotWordPop?.run {
                if (!hasPendingCover) {
                    deepLinkEnabled = false
                }
            }
        } else {
            activity.viewModel.viewModelScope.launch(Dispatchers.IO) {
                activity.viewModel.dbRepository.db.newsDao().resetNews()
            }
        }
    }
}
