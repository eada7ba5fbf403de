/*
 * Reacts when the "deeplink" SharedPreferences key changes on the splash screen and ignores all
 * other keys. A non-empty link is reported once as a DeepLinkEvent, with an MMKV flag recording
 * that this was done. A link ending in "/top" marks the activity intent. Whatever the link, it is
 * stored in MMKV under the activity's deepLinkKey, with an empty string when there is none.
 */
package app.splash;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;


import com.telrenia.android.localnews.network.event.DeepLinkEvent;
import com.tencent.mmkv.MMKV;

import analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final BaseSplashActivity host;

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        BaseSplashActivity baseSplashActivity = this.host;
        Intrinsics.checkNotNullParameter(baseSplashActivity, "this$0");
        if (Intrinsics.areEqual("deeplink", key)) {
            String deepLink = sharedPreferences.getString(key, null);
            Intent intent = baseSplashActivity.getIntent();
            if (!TextUtils.isEmpty(deepLink) && deepLink != null) {
                boolean reported = false;
                // A failed MMKV read is logged and treated as not yet reported, so the event is
                // sent.
                try {
                    reported = MMKV.defaultMMKV().decodeBool("report_deep_link", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The deep link is reported only once.
                if (!reported) {
                    AnalyticsTracker.reporter.report(new DeepLinkEvent("GG", deepLink));
                    try {
                        // If this write fails, the flag stays false and a later change of the key
                        // reports the link again.
                        MMKV.defaultMMKV().encode("report_deep_link", true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // For example, a link ending in "/top" sets intent_param_ddl to DDL_TYPE_TOP; with
                // no intent, nothing is marked.
                if (deepLink.endsWith("/top") && intent != null) {
                    intent.putExtra("intent_param_ddl", "DDL_TYPE_TOP");
                }
            }
            String prefKey = baseSplashActivity.deepLinkKey;
            // A removed or null link is stored as an empty string, replacing any earlier value
            // under that key.
            if (deepLink == null) {
                deepLink = "";
            }
            Intrinsics.checkNotNullParameter(prefKey, "key");
            try {
                MMKV.defaultMMKV().encode(prefKey, deepLink);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public DeepLinkPrefsListener(BaseSplashActivity baseSplashActivity) {
        this.host = baseSplashActivity;
    }
}
