/*
 * Callback contract through which an ad reports load, show, click, reward, close and revenue
 * outcomes; AbstractBannerAd and AbstractFullScreenAd receive one in their constructors.
 */
package app.ad.loader;

import app.ad.AdPaid;

public interface AdEventListener {
    void onAdClicked();

    void onAdClosed();

    void onAdExpanded();

    void onAdImpression();

    void onAdLoaded(AdPaid adPaid);

    void onAdRewarded();

    void onAdShown(AdPaid adPaid);

    void onLoadFailed(int i, int i2, String str);

    void onRevenuePaid(double d);

    void onShowFailed(int i, int i2, String str);
}
