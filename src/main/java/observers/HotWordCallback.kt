package observers

import com.telrenia.android.localnews.ui.MainActivity

/**
 * Cover result of the home hot-word pop; a false result makes the view model pick another news.
 */
class HotWordCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(coverReady: Boolean) {
        activity.viewModel.topNewsCoverLiveData.postValue(coverReady)
    }
}
