/*
 * Stand-in for InMobi's InMobiSdk. Initialisation succeeds at once (there is nothing to set
 * up); the ads it would serve answer no fill.
 */
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public final class InMobiSdk {
    public enum LogLevel {
        NONE,
        DEBUG
    }

    private InMobiSdk() {
    }

    public static void setLogLevel(LogLevel logLevel) {
    }

    public static void init(Context context, String accountId, JSONObject consent,
                            final SdkInitializationListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(null);
            }
        });
    }
}
