/*
 * Stand-in for InMobi's InMobiInterstitial. Every load answers no fill through the listener;
 * the ad is never ready and nothing is shown or paid.
 */
package com.inmobi.ads;

import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

public class InMobiInterstitial {
    private final InterstitialAdEventListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoFill.post(listener, this);
    }

    public boolean isReady() {
        return false;
    }

    public void show() {
    }
}
