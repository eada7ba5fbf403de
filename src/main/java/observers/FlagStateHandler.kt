/*
 * Posts each received flag to the view model's hotWordCoverLiveData; postValue can be called from
 * any thread.
 */
package observers

import com.telrenia.android.localnews.ui.MainActivity

class FlagStateHandler(private val activity: MainActivity) : Function1<Boolean, Unit> {
  override fun invoke(flag: Boolean) {
    activity.viewModel.hotWordCoverLiveData.postValue(flag)
  }
}
