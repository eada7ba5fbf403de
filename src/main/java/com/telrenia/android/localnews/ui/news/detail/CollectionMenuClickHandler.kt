/*
 * Handles a menu selection on the news detail screen, given as a number. Only item 2 does
 * anything. It records a collection-click analytics event, then either shows a favor-manager tip
 * toast or asks the activity's view model to favor the current news, depending on
 * NewsDetailActivity.isAdEnabled.
 */
package com.telrenia.android.localnews.ui.news.detail

import analytics.AnalyticsTracker
import android.text.TextUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.en.R
import kotlin.jvm.internal.Lambda
import app.utils.NewsViewUtils.showTextToast

class CollectionMenuClickHandler(private val activity: NewsDetailActivity) : Lambda<Any>(1), Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        // A null or non-numeric argument makes this cast throw, and any other number simply falls
        // through to return Unit.
        when ((p1 as Number).toInt()) {
            2 -> {
                if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_Collection_Click")) {
                    AnalyticsTracker.trackEvent("Sum_NewsDetail_Menu_Collection_Click", null)
                    NewsApplication.getApplication()
                    if (!TextUtils.isEmpty("Sum_NewsDetail_Menu_Collection_Click")) {
                        AnalyticsTracker.logEvent(
                            NewsApplication, "Sum_NewsDetail_Menu_Collection_Click", null
                        )
                    }
                }
                if (NewsDetailActivity.isAdEnabled(activity)) {
                    showTextToast(activity.getString(R.string.App_Favor_Manager_Tip))
                } else {
                    val viewModel = activity.viewModel
                    viewModel.favorNews(NewsDetailActivity.isAdEnabled(activity), activity.news?.newsId)
                }
            }
        }
        // Returns Unit because the Function1 signature needs an Any result.
        return Unit
    }
}
