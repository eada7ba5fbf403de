/*
 * Combines two click handlers selected by type, and first and second hold different classes in
 * each. Type 0 treats them as a News and its NewsItemHolder: the item is marked read, the details
 * are rebound, and the click goes to the callback with code 0. Any other type treats them as a
 * LogoBinding and a TtsHost and closes speech playback. It logs an analytics event, broadcasts the
 * receiver's stop intent with a detail-screen flag, stops the logo animation and cancels the TTS
 * host.
 */
package app.news.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.telrenia.android.localnews.NewsApplication;
import com.telrenia.android.localnews.core.push.receiver.TTSPushReceiver;
import com.telrenia.android.localnews.en.R;
import com.telrenia.android.localnews.model.News;

import analytics.AnalyticsTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import app.widget.LogoBinding;
import tts.TtsHost;

public final class NewsShareClickListener implements android.view.View.OnClickListener {
    // selects which of the handlers in onClick runs
    public final int type;
    public final Object first;
    public final Object second;

    public NewsShareClickListener(Object obj, Object obj2, int type) {
        this.type = type;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                News news = (News) this.first;
                NewsItemHolder newsItemHolder = (NewsItemHolder) this.second;
                news.setRead(1);
                newsItemHolder.bindDetails(news);
                Function3<View, Object, Integer, Unit> threeArgFunction = newsItemHolder.getOnClickLister();
                threeArgFunction.invoke(view, news, Integer.valueOf(0));
                break;
            default:
                LogoBinding logoBinding = (LogoBinding) this.first;
                TtsHost ttsCancellable = (TtsHost) this.second;
                // The event name is a non-empty literal, so both isEmpty checks pass and the event
                // is logged twice: once through the tracker instance and once through trackEvent
                // with the app helper.
                String str4 = "Sum_ListenNewsApp_Close_Click";
                if (!TextUtils.isEmpty(str4)) {
                    AnalyticsTracker.instance.logEvent(str4, null);
                    NewsApplication.AppHelper appHelper = NewsApplication.helper;
                    appHelper.getApplication();
                    if (!TextUtils.isEmpty(str4)) {
                        AnalyticsTracker.trackEvent(appHelper, str4, null);
                    }
                }
                Context application = NewsApplication.helper.getApplication();
                Intent createIntent = TTSPushReceiver.Companion.stopIntent();
                createIntent.putExtra("fromNewsDetail", true);
                application.sendBroadcast(createIntent);
                ImageView imageView = (ImageView) logoBinding.findViewById(R.id.iv_logo);
                // The logo layout may lack iv_logo; a null lookup just skips stopping the
                // animation.
                if (imageView != null) {
                    imageView.clearAnimation();
                }
                ttsCancellable.cancel();
                break;
        }
    }
}
