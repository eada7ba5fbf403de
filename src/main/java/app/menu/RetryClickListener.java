/*
 * Wraps a retry click handler. Unless isRapidRepeatTap reports a rapid repeat, it logs the
 * NotNetWork_Refresh_Click event in two calls, one on the tracker instance and one through the app
 * helper, and then forwards the click.
 */
package app.menu;

import android.text.TextUtils;
import android.view.View;

import com.telrenia.android.localnews.NewsApplication;

import app.utils.NewsViewUtils;

import analytics.AnalyticsTracker;


public final class RetryClickListener implements View.OnClickListener {

    public final View.OnClickListener listener;
    public RetryClickListener(View.OnClickListener onClickListener) {
        this.listener = onClickListener;
    }

    @Override
    public final void onClick(View view) {
        View.OnClickListener listener = this.listener;
        if (!NewsViewUtils.isRapidRepeatTap()) {
            if (!TextUtils.isEmpty("NotNetWork_Refresh_Click")) {
                AnalyticsTracker.instance.logEvent("NotNetWork_Refresh_Click", null);
                NewsApplication.AppHelper appHelper = NewsApplication.helper;
                appHelper.getApp();
                if (!TextUtils.isEmpty("NotNetWork_Refresh_Click")) {
                    AnalyticsTracker.logEvent(appHelper, "NotNetWork_Refresh_Click", null);
                }
            }
            // Filtered repeat taps skip the wrapped listener as well as the logging.
            listener.onClick(view);
        }
    }
}
