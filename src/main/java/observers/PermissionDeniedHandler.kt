/*
 * When the permission is denied, starts DeepLinkHotWordLoad on the IO dispatcher in the view
 * model's scope, which ties the load to the view model rather than the activity; a grant does
 * nothing.
 */
package observers

import com.telrenia.android.localnews.ui.MainActivity
import app.home.DeepLinkHotWordLoad
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class PermissionDeniedHandler(private val activity: MainActivity) : Function1<Boolean, Unit> {
  override fun invoke(permissionGranted: Boolean) {
    if (!permissionGranted) {
      val viewModel = activity.viewModel
      viewModel.viewModelScope.launch(Dispatchers.IO) {
        DeepLinkHotWordLoad(viewModel)
      }
    }
  }
}
