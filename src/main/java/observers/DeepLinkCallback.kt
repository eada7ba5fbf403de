/*
 * Reacts to the result of a deep-link news preload: on success it turns off deep linking on the
 * hot-word pop, and on failure it starts DeepLinkHotWordLoad with the view model on the IO
 * dispatcher.
 */
package observers

import app.home.DeepLinkHotWordLoad
import com.telrenia.android.localnews.ui.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class DeepLinkCallback(private val activity: MainActivity, private val isMainAdInit: Ref.BooleanRef) :
  Function1<Boolean, Unit> {
  override fun invoke(loaded: Boolean) {
    if (loaded) {
      // takeIf leaves the flag unchanged when the pop is null or has a pending cover.
      activity.hotWordPop?.takeIf { !it.hasPendingCover }?.deepLinkEnabled = false
      if (isMainAdInit.element) {
      }
    } else {
      val viewModel = activity.viewModel
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        DeepLinkHotWordLoad(viewModel)
      }
    }
  }
}
