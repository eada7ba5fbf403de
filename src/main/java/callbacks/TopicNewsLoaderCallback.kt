package callbacks

import com.telrenia.android.localnews.ui.topic.TopicActivity

/**
 * Load-more of the topic news list: loads the activity's current page value.
 */
class TopicNewsLoaderCallback(private val activity: TopicActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.loadNewsFeed(activity.page)
    }
}
