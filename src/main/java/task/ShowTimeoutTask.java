package task;

import com.optimobi.ads.optActualAd.ad.ActualAdInterstitial;

/**
 * Armed when an interstitial is shown: a show that has not been answered when it runs fails with
 * -4003.
 */
public final class ShowTimeoutTask implements Runnable {
    public final ActualAdInterstitial ad;

    public ShowTimeoutTask(ActualAdInterstitial ad) {
        this.ad = ad;
    }

    @Override
    public final void run() {
        this.ad.p(-4003, 0, "ad show timeout");
    }
}
