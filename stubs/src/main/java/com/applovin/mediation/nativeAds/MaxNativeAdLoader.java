/*
 * Stand-in for AppLovin MAX's MaxNativeAdLoader. Every load answers no fill through the
 * native ad listener, on the main thread; nothing is shown or paid.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.MaxAdRevenueListener;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
    }

    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
        final MaxNativeAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onNativeAdLoadFailed(adUnitId, new MaxErrorImpl(MaxErrorImpl.NO_FILL, "No Fill"));
            }
        });
    }
}
