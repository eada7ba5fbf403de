/*
 * Wraps one ad unit id for interstitial ads. loadAd queues a config request whose callback adapter
 * carries the shared request dispatcher, the id, the listener and the force flag. showAd later
 * takes the cached entry for the same id from AdCacheManager, checks it and shows it on an
 * activity. Show failures go to the listener as AdError values or through p(...) codes. Attempts
 * that get past the background check are reported and passed back to the cache manager, whether or
 * not they succeeded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import app.ad.callback.AdEventListener;
import app.ad.callback.FullAdListener;
import app.ad.config.AdConfigManager;
import app.ad.config.SdkInitializer;
import app.ad.loader.AbstractBannerAd;
import app.ads.info.AdInfoHolder;
import app.ads.info.StatusCode;
import app.runtime.AppContextHolder;

import app.lifecycle.ActivityLifecycleTracker;
import lifecycle.TimeoutScheduler;

import loaded.LoadedAd;
import loaded.LoadedAdEntry;

import com.optimobi.ads.ad.data.OptAdInfoInner;
import com.optimobi.ads.admanager.log.AdLog;
import com.optimobi.ads.optActualAd.ad.ActualAdInterstitial;

import task.ShowTimeoutTask;

import report.AdEventReporter;

import sdk.AdSdk;

import app.ads.AdError;


import nativead.NativeAdView;

import adrequest.AdUnitRequest;

import adcache.AdCacheManager;
import adcache.LoadCallbackAdapter;
import adcache.RequestDispatcher;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The type of holder depends on the constructor: ArrayList or AdUnitRequest. Each method
 * casts to the one it needs, so calling loadAd on an ArrayList-built wrapper throws.
 */
public final class InterstitialAdWrapper {
    public final Object holder;

    public InterstitialAdWrapper() {
        this.holder = new ArrayList();
    }

    /**
     * Looks up the cached entry for this wrapper's ad unit id and returns its interstitial's x
     * field, or null when nothing is cached or the entry has no actual ad.
     */
    public final AdInfoHolder getInterstitialResult() {
        AdUnitRequest adUnitRequest = (AdUnitRequest) this.holder;
        Objects.requireNonNull(adUnitRequest);
        LoadedAd loadedAd = (LoadedAdEntry) AdCacheManager.getInstance().getAd((String) adUnitRequest.adUnitId);
        if (loadedAd != null && loadedAd.actualAd != null) {
            return ((ActualAdInterstitial) loadedAd.actualAd).x;
        }
        return null;
    }

    public final void loadAd(boolean forceLoad, FullAdListener adListener) {
        // When the SDK is not ready, the listener gets STATUS_FAILED with a null payload at once
        // and no request is queued.
        if (!AdSdk.isReady()) {
            adListener.onLoaded(StatusCode.STATUS_FAILED, null);
            return;
        }
        AdUnitRequest adUnitRequest = (AdUnitRequest) this.holder;
        Objects.requireNonNull(adUnitRequest);
        RequestDispatcher requestDispatcher = RequestDispatcher.getInstance();
        String placementId = (String) adUnitRequest.adUnitId;
        Objects.requireNonNull(requestDispatcher);
        Context context = AppContextHolder.getInstance().getAppContext();
        // The load is not started here; it is queued on the config manager with an adapter that
        // carries the dispatcher, placement id, listener and forceLoad.
        AdConfigManager.getInstance().enqueueConfig(context, placementId, new LoadCallbackAdapter(requestDispatcher, placementId, adListener, forceLoad));
    }

    public final ActualAdInterstitial showAd(Activity activity, String placement, AdEventListener listener) {
        ActualAdInterstitial interstitialAd = null;
        AdUnitRequest request = (AdUnitRequest) this.holder;
        Objects.requireNonNull(request);
        LoadedAd adEntry = (LoadedAdEntry) AdCacheManager.getInstance().getAd((String) request.adUnitId);
        // The fetched entry is stored on the request so later steps read it from there; with
        // nothing cached, the listener gets -4004 and null is returned.
        request.loadedAd = adEntry;
        if (adEntry == null) {
            listener.onError(null, new AdError(-4004, 0, "no ad"));
        } else {
            OptAdInfoInner optAdInfo = adEntry.adInfo;
            if (optAdInfo != null) {
                int platformId = optAdInfo.getPlatformId();
                // Only for platform ids 4 and 6, showing is refused with -4010 while
                // ActivityLifecycleTracker reports the app is not in the foreground; this path
                // returns before any reporting.
                if (platformId == 4 || platformId == 6) {
                    boolean started = ActivityLifecycleTracker.isInitialized;
                    if (!ActivityLifecycleTracker.isForeground) {
                        listener.onError(null, new AdError(-4010, 0, "ad show in background"));
                        return null;
                    }
                }
            }
            LoadedAd finalEntry = (LoadedAdEntry) request.loadedAd;
            ((ActualAdInterstitial) finalEntry.actualAd).r(placement);
            ActualAdInterstitial adInstance = (ActualAdInterstitial) finalEntry.actualAd;
            adInstance.b();

            // A ShowTimeoutTask for this ad is scheduled with the arguments 3 and the ad's s
            // value, and its result is kept in r; only then is the listener stored in b.
            adInstance.r = TimeoutScheduler.schedule(new ShowTimeoutTask(adInstance), 3L, adInstance.s);
            adInstance.b = listener;
            // The show is tried only when the SDK for the ad's h value is initialized, f() is true
            // and e() is false; otherwise exactly one of -4005, -4006 or -4007 is reported through
            // p, checked in that order.
            if (SdkInitializer.getInstance().isInitialized(adInstance.h) && adInstance.f() && !adInstance.e()) {
                AbstractBannerAd ad = adInstance.A;
                // A null A or a false result from show leaves the return value null, which then
                // reports -4008 for a missing A and -4009 for a refused show.
                if (ad != null && ad.show(activity)) {
                    interstitialAd = adInstance;
                }
                if (interstitialAd == null) {
                    if (adInstance.A == null) {
                        adInstance.p(-4008, 0, "ad is null");
                    } else {
                        adInstance.p(-4009, 0, "ad call show error");
                    }
                    AdLog.d(adInstance.z, "interstitial not loaded.");
                }
            } else if (!SdkInitializer.getInstance().isInitialized(adInstance.h)) {
                adInstance.p(-4005, 0, "sdk is not init");
            } else if (!adInstance.f()) {
                adInstance.p(-4006, 0, "ad is not load");
            } else if (adInstance.e()) {
                adInstance.p(-4007, 0, "ad is expired");
            }
            LoadedAd adEntry2 = finalEntry;
            boolean defaultShown = false;
            // Reports the attempt with a constant 2 and whether it succeeded, then hands the entry
            // to onAdShown even after a failure.
            AdEventReporter.reportShow(adEntry2.unitId, adEntry2.sourceId, adEntry2.adType, 2, adEntry2.requestId, adEntry2.adInfo, placement, interstitialAd != null ? true : defaultShown);
            AdCacheManager.getInstance().onAdShown((LoadedAdEntry) request.loadedAd);
        }
        // Returns the shown interstitial, or null after any failure.
        return interstitialAd;
    }

    /**
     * The id is wrapped in an AdUnitRequest; every method reads it back as adUnitId, and showAd
     * also uses the request to hold the fetched entry.
     */
    public InterstitialAdWrapper(String adUnitId) {
        this.holder = new AdUnitRequest(adUnitId);
    }
}
