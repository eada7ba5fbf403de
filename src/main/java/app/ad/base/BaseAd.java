package app.ad.base;

import app.ad.AdPaid;
import app.ad.loader.AdEventListener;

/**
 * Base of every platform ad: keeps the listener and hands the platform's load, show, click, close
 * and revenue events on to it.
 */
public abstract class BaseAd {
    public final AdEventListener listener;
    /** The loaded ad's value in USD per thousand, sent with the load and show events. */
    public double ecpm;

    public BaseAd(AdEventListener adEventListener) {
        this.listener = adEventListener;
    }

    public final void recordRevenue(double ecpm) {
        this.ecpm = ecpm;
    }

    public final void notifyLoaded() {
        listener.onAdLoaded(new AdPaid(ecpm, "USD", 1));
    }

    public final void notifyLoadFailed(int code, int platformCode, String message) {
        listener.onLoadFailed(code, platformCode, message);
    }

    public final void notifyShown() {
        listener.onAdShown(new AdPaid(ecpm, "USD", 1));
    }

    public final void notifyImpression() {
        listener.onAdImpression();
    }

    public final void notifyClicked() {
        listener.onAdClicked();
    }

    public final void notifyHidden() {
        listener.onAdClosed();
    }

    public final void notifyShowFailed(int code, int platformCode, String message) {
        listener.onShowFailed(code, platformCode, message);
    }

    public final void notifyRevenue(AdPaid adPaid) {
        listener.onRevenuePaid(adPaid.paid_value);
    }
}
