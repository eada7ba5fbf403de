/*
 * Keeps at most one cached app-open ad and reacts to the whole process coming to the foreground.
 * At construction it subscribes to the process lifecycle, so each ON_START checks whether a usable
 * ad is cached. If one is, it issues a request tied to the current activity; otherwise it falls
 * back to loadAd.
 */
package com.lordevex.android.multi.admanager;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.facebook.login.m_2;

import java.util.Objects;

import ad.AppOpenAd;
import ad.BaseAd;

import callback.AdRequestCallback;

import manager.AdManager;

import tracker.ActivityTracker;

import util.AdTrace;

public class AppOpenManager implements LifecycleObserver {
    public AppOpenAd appOpenAd = null;
    public boolean isLoadingAd = false;

    /**
     * Each instance registers itself, so constructing two managers makes both react to every
     * process start.
     */
    public AppOpenManager() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public final void loadAd() {
        AdTrace.trace();
        Objects.requireNonNull(AdManager.getInstance());
        // always empty, so this returns before any request is made
        if (TextUtils.isEmpty(null)) {
            return;
        }
        BaseAd ad = appOpenAd;
        // A request is made only when nothing is cached or the cached ad reports itself invalid.
        if (ad == null || ad.isInvalid()) {
            AdManager.getInstance()
                    .requestAd("-999", new AdRequestCallback(this, 12));
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        AdTrace.trace();
        boolean active = ActivityTracker.isActive;
        ActivityTracker tracker = ActivityTracker.Holder.INSTANCE;
        // With no tracked activity there is nothing to attach to, so neither branch runs.
        if (tracker.getCurrentActivity() == null) {
            return;
        }
        Activity curActivity = tracker.getCurrentActivity();
        Objects.requireNonNull(AdManager.getInstance());
        AdTrace.trace();
        BaseAd ad = appOpenAd;
        // Example: not loading, ad present and not invalid gives true and takes the show branch; a
        // null ad gives false and goes to loadAd.
        boolean ready2Show = !isLoadingAd && ad != null && !ad.isInvalid();
        if (ready2Show) {
            AdManager.getInstance()
                    .requestAd("-999", new m_2(curActivity, null, 7));
        } else {
            loadAd();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        AdTrace.trace();
    }
}
