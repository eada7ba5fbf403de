/*
 * Callback contract through which an ad reports its lifecycle: clicks, closes, failures with an
 * error code, showing, impressions, priority changes, paid status, rewards, an empty cache and
 * waterfall request details.
 */
package ads.callback;

import com.optimobi.ads.optActualAd.ad.ActualAd;

import app.ad.AdPaid;

public interface AdEventListener {

    void onAdClicked(ActualAd ad);

    void onAdClosed(ActualAd ad);

    void onAdFailed(int errorCode, ActualAd ad);

    void onAdShown(ActualAd ad);

    void onAdImpression(ActualAd ad);

    void onAdPriorityChanged(int beforePriority, int afterPriority, ActualAd ad);
    void onAdStatus(AdPaid status, ActualAd ad);

    void onAdRewarded(ActualAd ad);

    void onCacheEmpty();

    void onAdRequestInfo(int totalWaterfallCount, String dspSequence, int availableWaterfallCount, int showWaterfallIndex, String networkId);
}
