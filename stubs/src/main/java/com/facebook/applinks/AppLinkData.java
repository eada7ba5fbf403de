/*
 * Stand-in for the Facebook SDK's AppLinkData (facebook-applinks, not served at 17.0.0). There is
 * no Facebook server here, so a deferred app link fetch finds none: the handler gets null.
 */
package com.facebook.applinks;

import android.content.Context;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private AppLinkData() {
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }
}
