/*
 * Posts each received visibility value to the view model's topNewsLiveData, from any thread.
 */
package observers

import com.telrenia.android.localnews.ui.MainActivity

class ProgressStateHandler(private val activity: MainActivity) : Function1<Boolean, Unit> {
  override fun invoke(visible: Boolean) {
    activity.viewModel.topNewsLiveData.postValue(visible)
  }
}
