/* Stand-in for InMobi's NativeAdEventListener. */
package com.inmobi.ads.listeners;

import com.inmobi.ads.InMobiNative;

/**
 * These are never called here, since no native ad loads; InMobi calls them.
 */
public abstract class NativeAdEventListener extends AdEventListener<InMobiNative> {
    public void onAdFullScreenDismissed(InMobiNative ad) {
    }

    public void onAdFullScreenWillDisplay(InMobiNative ad) {
    }

    public void onAdFullScreenDisplayed(InMobiNative ad) {
    }

    public void onUserWillLeaveApplication(InMobiNative ad) {
    }

    public void onAdImpressed(InMobiNative ad) {
    }

    public void onAdClicked(InMobiNative ad) {
    }

    public void onAdStatusChanged(InMobiNative ad) {
    }
}
