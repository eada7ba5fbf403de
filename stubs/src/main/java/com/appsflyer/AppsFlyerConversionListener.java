/*
 * Stand-in for the AppsFlyer SDK's AppsFlyerConversionListener: install attribution callbacks.
 * No attribution server answers here, so nothing calls it.
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
