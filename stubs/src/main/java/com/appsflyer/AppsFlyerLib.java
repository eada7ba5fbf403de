/* Stand-in for the AppsFlyer SDK's AppsFlyerLib: logEvent sends and keeps nothing; a registered
 * conversion listener is kept but never called, as no attribution service is reached. */
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    protected AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    private AppsFlyerConversionListener conversionListener;

    public void registerConversionListener(Context context, AppsFlyerConversionListener listener) {
        conversionListener = listener;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
