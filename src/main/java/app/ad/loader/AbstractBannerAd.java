/*
 * Abstract base for banner ads, built on BaseAd with an AdEventListener passed to its constructor.
 * It adds no behaviour, only the methods subclasses supply for attaching to a ViewGroup, binding
 * listeners, preloading, showing in an Activity and reporting events and errors.
 */
package app.ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.base.BaseAd;
import ads.AdListener;

import java.util.Map;

public abstract class AbstractBannerAd extends BaseAd {

    public AbstractBannerAd(AdEventListener adEventListener) {
        super(adEventListener);
    }

    public abstract boolean attachTo(ViewGroup viewGroup);

    public abstract void bindListener(String str, int i, AdListener adCallback);

    public abstract String getPlacementId();

    public abstract void preload();

    public abstract void reportError(String str, Map map);

    public abstract void reportEvent(String str, int i, Map map);

    public abstract void setListener(String str, AdListener adCallback);

    public abstract boolean show(Activity activity);
}
