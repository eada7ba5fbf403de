/*
 * Shows a popup menu of actions for one news item on the detail screen, anchored below a given
 * view. showMenu checks its inputs, logs a menu-click event and reads the day/night flag once. It
 * then builds a CommonToolbarPop holding five items or two, and an anonymous listener that acts on
 * the tapped item's position. The positions follow the order of the item list: 0 browser, 1 share,
 * 2 favorite, 3 day/night, 4 report. Favorite is passed back to the caller, and every other action
 * is handled here.
 */
package app.news.detail

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import analytics.AnalyticsTracker
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.DayNightEvent
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import app.news.paragraph.UserSessionUtils
import eventbus.EventBus
import eventbus.EventBusHolder
import app.utils.NewsViewUtils
import app.utils.UpEventUtils

object NewsDetailMenu {
    /**
     * Returns the popup after showing it, or null without showing anything when news, activity or
     * view is null or the activity is finishing. The callback is only ever invoked with position
     * 2.
     */
    fun showMenu(news: News?, activity: androidx.appcompat.app.AppCompatActivity?, isFullMenu: Boolean, view: View?, callback: (Int) -> Unit): CommonToolbarPop? {
        if (news == null || activity == null || view == null || activity.isFinishing) {
            return null
        }

        // Sends the same event name twice, once to the tracker instance and once to the static
        // logEvent together with the application helper.
        fun allocation_NewsDetail_Menu_Click() {
            if (TextUtils.isEmpty("Sum_NewsDetail_Menu_Click")) {
                return
            }
            AnalyticsTracker.instance.track("Sum_NewsDetail_Menu_Click", null)
            val newsApplication = NewsApplication.helper
            newsApplication.getApplication()
            if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_Click")) {
                AnalyticsTracker.logEvent(newsApplication, "Sum_NewsDetail_Menu_Click", null)
            }
        }
        allocation_NewsDetail_Menu_Click()

        val newsApplication = NewsApplication.helper
        // This value is read once, when the menu is built. For example, if day is true, choosing
        // item 3 stores false and posts DayNightEvent(false, false).
        val day = newsApplication.isDayNightMode()

        val itemClickListener = object : CommonToolbarPop.ItemClickListener {
            override fun onItemClick(position: Int) {
                // The activity may finish while the popup is open, so a late tap does nothing.
                if (activity.isFinishing || activity == null) {
                    return
                }

                when (position) {
                    0 -> { // browser
                        fun allocation_NewsDetail_Menu_Browser_Click() {
                            if (TextUtils.isEmpty("Sum_NewsDetail_Menu_Browser_Click")) {
                                return
                            }
                            AnalyticsTracker.instance.track("Sum_NewsDetail_Menu_Browser_Click", null)
                            val newsApplication = NewsApplication.helper
                            newsApplication.getApplication()
                            if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_Browser_Click")) {
                                AnalyticsTracker.logEvent(newsApplication, "Sum_NewsDetail_Menu_Browser_Click", null)
                            }
                        }
                        allocation_NewsDetail_Menu_Browser_Click()
                        // Any exception from parsing the link or starting the activity is caught
                        // and printed, so the tap then has no visible effect.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(news.linkUrl))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            activity.startActivity(intent)
                        } catch (exception: java.lang.Exception) {
                            exception.printStackTrace()
                        }
                    }
                    1 -> { // share
                        // The share count is raised on the model object before the like/share view
                        // is updated with it.
                        news.shareCount++
                        LikeShareView.helper.updateLikeShare(news, false)
                        UpEventUtils.trackSimpleEvent("Sum_NewsDetail_Menu_Share_Click")
                        // The behavior event is sent as alternating key/value pairs: location,
                        // news id and report keyword.
                        UpEventUtils.trackBehavior("Share_Click", "Loction", "NewsDetails_Menu", "NewsID", news.newsId.toString(), "KeyWord", news.getReportKeyword())
                        NewsViewUtils.startShareActivity(activity, news)
                    }
                    2 -> {  // favorite
                        // Saving to favorites is left to the caller, which receives only the
                        // position.
                        callback.invoke(position)
                    }
                    3 -> {  // day/night mode
                        if (!day) {
                            UpEventUtils.trackSubBehavior("Me_DarkMode_Open_Click", "From", "NewsDetails")
                        } else {
                            UpEventUtils.trackSubBehavior("Me_DarkMode_Close_Click", "From", "NewsDetails")
                        }
                        // The new mode is stored first and the event is posted second. Each step
                        // has its own try, so a failed write still lets the event go out.
                        try {
                            MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", !day)
                        } catch (exception: java.lang.Exception) {
                            exception.printStackTrace()
                        }
                        // If the holder returns null, the safe call skips posting.
                        try {
                            (EventBusHolder.instance.get() as EventBus?)?.post(DayNightEvent::class.java.name, DayNightEvent(!day, false))
                        } catch (exception: java.lang.Exception) {
                            exception.printStackTrace()
                        }
                    }
                    4 -> {  // report
                        LikeShareView.helper.showNoneInterestedDialog(activity, news, false)
                    }
                }
            }
        }

        // In the full menu the fourth entry depends on the current mode. When isDayNightMode() is
        // true it shows the Day string with the day icon; otherwise it shows the DayNight string
        // with the sleep icon.
        val pop = CommonToolbarPop(activity, if (isFullMenu) {
            arrayListOf(
                Pair(activity.getString(R.string.App_Open_browser), R.drawable.icon_browser),
                Pair(activity.getString(R.string.App_Share1), R.drawable.ic_share),
                Pair(activity.getString(R.string.App_Favor), R.drawable.icon_collection_line),
                if (newsApplication.isDayNightMode()) {
                    Pair(activity.getString(R.string.App_Menu_Day), R.drawable.icon_day)
                } else {
                    Pair(activity.getString(R.string.App_Menu_DayNight), R.drawable.icon_sleep)
                },
                Pair(activity.getString(R.string.App_Menu_Report), R.drawable.ic_fake_news)
            )
        } else {
            // The short menu holds only positions 0 and 1, so the favorite, mode and report
            // branches cannot be reached from it.
            arrayListOf(Pair(activity.getString(R.string.App_Open_browser), R.drawable.icon_browser), Pair(activity.getString(R.string.App_Share1), R.drawable.ic_share))
        }, itemClickListener)
        pop.showBelow(view)
        return pop
    }
}
