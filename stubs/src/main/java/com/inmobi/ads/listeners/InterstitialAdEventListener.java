/* Stand-in for InMobi's InterstitialAdEventListener. */
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiInterstitial;

import java.util.Map;

/**
 * These are never called here, since no interstitial is shown; InMobi calls them around display.
 */
public abstract class InterstitialAdEventListener extends AdEventListener<InMobiInterstitial> {
    public void onAdWillDisplay(InMobiInterstitial ad) {
    }

    public void onAdDisplayed(InMobiInterstitial ad, AdMetaInfo info) {
    }

    public void onAdDisplayFailed(InMobiInterstitial ad) {
    }

    public void onAdDismissed(InMobiInterstitial ad) {
    }

    public void onUserLeftApplication(InMobiInterstitial ad) {
    }

    public void onRewardsUnlocked(InMobiInterstitial ad, Map<Object, Object> rewards) {
    }
}
