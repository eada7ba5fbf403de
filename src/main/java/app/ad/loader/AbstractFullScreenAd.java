/*
 * Abstract base for full-screen ads, built on BaseAd with an AdEventListener passed to its
 * constructor. Subclasses supply listener binding, preloading, showing in an Activity and event
 * and error reporting. canShowWith is the only method with a body.
 */
package app.ad.loader;

import android.app.Activity;

import app.ad.base.BaseAd;
import ads.AdListener;

import nativead.NativeAdView;

import java.util.Map;

public abstract class AbstractFullScreenAd extends BaseAd {

    public AbstractFullScreenAd(AdEventListener adEventListener) {
        super(adEventListener);
    }

    public abstract void bindListener(String str, AdListener adCallback);

    /**
     * Returns false for every view unless a subclass overrides it.
     */
    public boolean canShowWith(NativeAdView nativeAdView) {
        return false;
    }

    public abstract String getPlacementId();

    public abstract void preload();

    public abstract void setListener(String str, AdListener adCallback);

    public abstract boolean show(Activity activity);

    public abstract void reportEvent(int i, String str, Map map);

    public abstract void reportError(String str, Map map);
}
