/*
 * Stand-in for InMobi's InMobiNative. Every load answers no fill through the listener, so
 * there is no asset to read, no view to show and nothing is paid.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;

public class InMobiNative {
    private NativeAdEventListener listener;

    public InMobiNative(Context context, long placementId, NativeAdEventListener listener) {
        this.listener = listener;
    }

    public void setVideoEventListener(VideoEventListener listener) {
    }

    public void load() {
        NoFill.post(listener, this);
    }

    public String getAdIconUrl() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdDescription() {
        return null;
    }

    public String getAdCtaText() {
        return null;
    }

    public View getPrimaryViewOfWidth(Context context, View convertView, ViewGroup parent, int width) {
        return null;
    }

    public void reportAdClickAndOpenLandingPage() {
    }

    public void destroy() {
        listener = null;
    }
}
