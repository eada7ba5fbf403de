/*
 * Handles the tap that leads from the followed-media screen to media discovery. It reports the
 * click, opens DiscoveryMediaActivity and then finishes the calling FollowedMediaActivity.
 */
package app.followed

import analytics.AnalyticsTracker
import android.text.TextUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryMediaActivity

class FollowedFindClickAction(private val activity: FollowedMediaActivity) : () -> Unit {
    override fun invoke() {
        if (!TextUtils.isEmpty("Me_Followed_Find_Click")) {
            // The same event name is reported through both AnalyticsTracker entry points, first
            // the instance and then the static call with the application.
            AnalyticsTracker.instance.logEvent("Me_Followed_Find_Click", null)
            val app = NewsApplication.Companion
            app.getContext()
            if (!TextUtils.isEmpty("Me_Followed_Find_Click")) {
                AnalyticsTracker.logEvent(app, "Me_Followed_Find_Click", null)
            }
        }
        DiscoveryMediaActivity.start(activity)
        // Finishing after the start removes the followed screen from the back stack, so Back from
        // discovery does not return to it.
        activity.finish()
    }
}
