/*
 * Routes taps on local news list items to screens and list edits, picking the branch from the
 * integer action code given as the third argument. Most branches open another activity from the
 * fragment's host activity. Code 80 opens notification settings through the fragment's launcher
 * and then drops the hint notice. Code 10 posts a tab switch event and removes a leading hint head
 * from the adapter list. Codes with no branch do nothing.
 */
package app.home.news

import qe.LocalNewsFragment
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import analytics.AnalyticsTracker
import eventbus.EventBus
import eventbus.EventBusHolder
import app.newsdetail2.NewsDetailNavigator
import analytics.trackEvent
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.SwitchNewTabEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.LoadParamBean
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.media.MediaDetailActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity

/**
 * Click listener for local news list items: (View, Any, Int) -> Unit.
 * The third argument selects the action (detail, location, weather, notification settings,
 * media, comments, hint head).
 */
class HeadlinesMenuClickListener(private val fragment: LocalNewsFragment) : (View, Any, Int) -> Unit {
    override fun invoke(view: View, any: Any, any2: Int) {
                when (any2) {
                    2 -> {
                        // Codes 2 and 4 make the same call, and it matches
                        // OpenLocationSettingsAction.
                        LocationActivity.start(fragment.requireActivity(), 1)
                    }
                    4 -> {
                        LocationActivity.start(fragment.requireActivity(), 1)
                    }
                    12 -> {
                        if (!TextUtils.isEmpty("Home_Local_Weather_Click")) {
                            AnalyticsTracker.logEvent("Home_Local_Weather_Click", null)
                            NewsApplication.getInstance()
                            if (!TextUtils.isEmpty("Home_Local_Weather_Click")) {
                                NewsApplication.trackEvent("Home_Local_Weather_Click", null)
                            }
                        }
                        WeatherDetailActivity.Launcher.launch(fragment.requireActivity())
                    }
                    80 -> {
                        // Launch system notification settings and remove the notice
                        val context = fragment.context
                        if (context != null) {
                            val launcher = fragment.launcher
                            if (launcher != null) {
                                // On API 26 and later the package goes under the platform's app
                                // package extra. Older versions get the package and the app uid
                                // under the app_package and app_uid keys.
                                val intent = if (Build.VERSION.SDK_INT >= 26) {
                                    val intent3 = Intent()
                                    intent3.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                    intent3.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                                    intent3
                                } else {
                                    val intent4 = Intent()
                                    intent4.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                                    intent4.putExtra("app_package", context.packageName)
                                    intent4.putExtra("app_uid", context.applicationInfo.uid)
                                    intent4
                                }
                                // The launcher is read from the fragment and may be null. In that
                                // case, or when there is no context, no settings screen opens.
                                launcher.launch(intent)
                            }
                        }
                        // This runs even when context or launcher is null, so the notice is
                        // removed whether or not settings were shown.
                        fragment.removeHintNotice()
                    }
                    0 -> {
                        // Navigate to news detail
                        if (any is News && fragment.context is MainActivity) {
                            // Here the view model's topicDate is passed with zero channel and page,
                            // unlike in the headlines list.
                            val param = LoadParamBean(fragment.viewModel.topicDate, 0, 0L)
                            NewsDetailNavigator.openFromNews(fragment.requireActivity(), any, loadParamBean = param)
                        }
                    }
                    9 -> {
                        // Navigate to media detail
                        if (any is News) {
                            // The media page is built from the media fields on the News item
                            // itself, not from a NewsMedia object.
                            MediaDetailActivity.Launcher.start(fragment.requireActivity(), any.mediaId, any.mediaName, any.mediaIconUrl, any.mediaHomeUrl)
                        }
                    }
                    23 -> {
                        // Open comment list
                        if (any is News) {
                            CommentListActivity.Companion.start(fragment.requireActivity(), any.newsId, false)
                        }
                    }
                    10 -> {
                        // Switch to new tab and remove the hint head
                        (EventBusHolder.getEventBus() as EventBus?)?.post(SwitchNewTabEvent::class.java.name, SwitchNewTabEvent())
                        // The tab switch event above is posted in every case. The list edit runs
                        // only while the fragment is attached.
                        if (fragment.isAdded) {
                            try {
                                // This return leaves invoke entirely when the fragment has no
                                // adapter.
                                val adapter = fragment.newsAdapter ?: return
                                // The removal is done on a copy that is handed to submitList, so
                                // the displayed list changes only once the new list is submitted.
                                val mutableList = adapter.currentList.toMutableList()
                                // Only a hint head at position 0 is removed. An empty list makes
                                // this index access throw, and the catch below prints the trace
                                // and goes on.
                                if (mutableList[0] is NewsModel.HintHeadItem) {
                                    mutableList.removeAt(0)
                                    adapter.submitList(mutableList)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
}
