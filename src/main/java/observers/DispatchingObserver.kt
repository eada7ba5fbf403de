/*
 * A single LiveData observer that sends each update to one of five screens according to kind,
 * casting target and data to the types that kind expects. Kind 0 preloads a deep-link news item on
 * MainActivity, and 1 refills the follow fragment's recommended media list. Kind 2 shows or hides
 * the comment fragment's dialog, 3 applies a status flag on the news detail screen, and any other
 * value handles a preference save result. A target or data value of the wrong type throws
 * ClassCastException at the cast.
 */
package observers

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.binding.FollowBinding
import app.feed2.FollowFragment
import mycontent.MyContentCommentFragment
import app.utils.NewsViewUtils
import app.news.adapter.MediaAdapter as RecommendMediaAdapter
import com.telrenia.android.localnews.model.NewsMedia
import eventbus.EventBusHolder
import com.telrenia.android.localnews.network.event.PreferenceEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.settings.PreferenceSettingsActivity

class DispatchingObserver(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val news = data as News?
                val dispatcher = activity.deepLinkNewsPop
                if (news != null) {
                    // Nothing is preloaded for a null item; ToggleCallback is passed to
                    // preloadNews as its Boolean callback.
                    dispatcher?.preloadNews(news, ToggleCallback(activity))
                }
            }
            1 -> {
                val fragment = target as FollowFragment
                val items = data as List<NewsMedia>?
                val binding = fragment.binding
                // The refresh spinner stops even when the list cannot be updated.
                binding?.swipeRefresh?.isRefreshing = false
                val adapter = fragment.noContentView?.run {
                    (extra as RecyclerView).adapter as RecommendMediaAdapter
                }
                // The list is replaced as a whole, so an empty list clears the recommendations;
                // when there is no no-content view, nothing is updated.
                if (adapter != null) {
                    adapter.run {
                        mediaList.clear()
                        mediaList.addAll(items!!)
                        notifyDataSetChanged()
                    }
                }
            }
            2 -> {
                val fragment = target as MyContentCommentFragment
                val empty = data as Boolean
                if (empty) {
                    // true shows the loading dialog only while it is not added, and false
                    // dismisses it only while it is added.
                    if (!fragment.commentAdapter.isAdded) {
                        fragment.commentAdapter.showDialog(fragment.parentFragmentManager)
                    }
                } else if (fragment.commentAdapter.isAdded) {
                    fragment.commentAdapter.dismiss()
                }
            }
            3 -> {
                val activity = target as NewsDetailActivity
                val usage = data as Int?
                if (usage != null) {
                    activity.run {
                        // Only exactly 1 passes true; any other non-null value, for example 0 or
                        // 2, passes false.
                        applyStatus(usage == 1)
                    }
                }
            }
            else -> {
                val activity = target as PreferenceSettingsActivity
                val success = data as Boolean?
                activity.pendingSave = false
                if (success == null) {
                    return
                }
                if (success) {
                    // On success a PreferenceEvent, keyed by its class name, is posted before the
                    // screen closes; on failure the screen stays open and only a toast is shown.
                    EventBusHolder.eventBus?.postEvent(PreferenceEvent::class.java.name, PreferenceEvent())
                    activity.finish()
                } else {
                    NewsViewUtils.showTextToast(activity.getString(R.string.App_Preference_Failed_Content))
                }
            }
        }
    }
}
