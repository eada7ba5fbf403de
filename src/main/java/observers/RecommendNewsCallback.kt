package observers

import com.telrenia.android.localnews.ui.MainActivity

/**
 * Cover result of the back hot-word pop: whether the pop may be shown when the user leaves.
 */
class RecommendNewsCallback(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(coverReady: Boolean) {
        activity.viewModel.hotWordCoverLiveData.postValue(coverReady)
    }
}
