/*
 * Handles the close button of the text-to-speech sheet on the news detail page. It logs a close
 * event, resets the toolbar's secondary menu icon if the activity is still alive, and broadcasts
 * the stop intent with fromNewsDetail set. It then cancels the sheet and broadcasts a second stop
 * intent.
 */
package app.newsdetail2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity;

import analytics.AnalyticsTracker;
import tts.TtsHost;

public final class TtsCloseClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;
    public final TtsHost dialog;

    public TtsCloseClickListener(NewsDetailActivity newsDetailActivity, TtsHost host) {
        this.activity = newsDetailActivity;
        this.dialog = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsDetailActivity newsDetailActivity = this.activity;
        TtsHost sheet = this.dialog;
        // The event name is a non-empty constant, so both checks pass; the event is logged once
        // through the tracker instance and once through the app helper.
        if (!TextUtils.isEmpty("Sum_ListenNewsApp_Close_Click")) {
            AnalyticsTracker.instance.logEvent("Sum_ListenNewsApp_Close_Click", null);
            NewsApplication.AppHelper appHelper = NewsApplication.helper;
            appHelper.getApplication();
            if (!TextUtils.isEmpty("Sum_ListenNewsApp_Close_Click")) {
                AnalyticsTracker.logEvent(appHelper, "Sum_ListenNewsApp_Close_Click", null);
            }
        }
        // Skipped once the activity is finishing or destroyed, so no toolbar view is updated on a
        // closing screen.
        if (!newsDetailActivity.isFinishing() && !newsDetailActivity.isDestroyed()) {
            newsDetailActivity.getMToolbarBinding().actionRightViceMenu2.setImageResource(R.drawable.ic_fan);
        }
        NewsApplication.AppHelper appHelper = NewsApplication.helper;
        Context applicationContext = appHelper.getApplication();
        TTSPushReceiver.Companion companion = TTSPushReceiver.Companion;
        Intent closeIntent = companion.stopIntent();
        closeIntent.putExtra("fromNewsDetail", true);
        applicationContext.sendBroadcast(closeIntent);
        // The sheet is cancelled between the two broadcasts, so a stop goes out both before and
        // after it closes; each broadcast uses a fresh intent from stopIntent.
        sheet.cancel();
        Context context = appHelper.getApplication();
        Intent secondCloseIntent = companion.stopIntent();
        secondCloseIntent.putExtra("fromNewsDetail", true);
        context.sendBroadcast(secondCloseIntent);
    }
}
