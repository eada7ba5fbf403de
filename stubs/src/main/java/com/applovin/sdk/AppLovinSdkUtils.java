package com.applovin.sdk;

import android.content.Context;

/** Stand-in for AppLovin's AppLovinSdkUtils: the dp conversion the banner layout uses. */
public class AppLovinSdkUtils {
    public static int dpToPx(Context context, int dp) {
        return (int) Math.ceil(dp * context.getResources().getDisplayMetrics().density);
    }
}
