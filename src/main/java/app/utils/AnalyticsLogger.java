/*
 * Sends a named analytics event with its parameter bundle to Firebase Analytics through the
 * application context, and skips the event when that context is null.
 */
package app.utils;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.telrenia.android.localnews.NewsApplication;

public final class AnalyticsLogger {
    @SuppressLint({"MissingPermission"})
    public static void logEvent(String eventName, Bundle params) {
        try {
            if (NewsApplication.helper.getApplication().getApplicationContext() == null) {
                return;
            }
            FirebaseAnalytics.getInstance(NewsApplication.helper.getApplication().getApplicationContext()).logEvent(eventName, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
