package com.optimobi.ads.optActualAd.ad;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.ad.callback.AdEventListener;
import app.ad.loader.AbstractBannerAd;
import app.ads.AdError;
import app.ads.info.AdInfoHolder;

/**
 * Stands in for the ad mediation SDK's interstitial ad object. It never fills: nothing creates
 * one here, so no interstitial is cached, shown or paid. Its obfuscated members keep the names
 * the calls use.
 */
public final class ActualAdInterstitial {
    /** The ad's details. */
    public AdInfoHolder x;
    /** The platform's ad. */
    public AbstractBannerAd A;
    /** The platform's id. */
    public int h;
    /** Log tag. */
    public final String z = "ActualAdInterstitial";
    /** Hears how the show went. */
    public AdEventListener b;
    /** The armed show timeout, and its unit. */
    public ScheduledFuture<?> r;
    public final TimeUnit s = TimeUnit.SECONDS;
    /** The scene the ad is shown in. */
    public String placement;

    public final void r(String placement) {
        this.placement = placement;
    }

    /** Disarms a show timeout left from an earlier show. */
    public final void b() {
        if (this.r != null) {
            this.r.cancel(false);
            this.r = null;
        }
    }

    /** Loaded: the platform's ad is there. */
    public final boolean f() {
        return this.A != null;
    }

    /** Expired: never, as nothing is loaded here. */
    public final boolean e() {
        return false;
    }

    /** The show failed: disarms the timeout and tells the listener once. */
    public final void p(int code, int platformCode, String message) {
        b();
        AdEventListener listener = this.b;
        this.b = null;
        if (listener != null) {
            listener.onError(this.x, new AdError(code, platformCode, message));
        }
    }
}
