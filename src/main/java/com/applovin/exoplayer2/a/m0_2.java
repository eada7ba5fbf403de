package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

import app.location2.CityLocator;

import network.ErrorCallback;
import network.RequestError;

import kotlin.jvm.internal.Intrinsics;
/**
 * c selects the invoke branch. onError() ignores c and needs a CityLocator in d and a
 * LocationCallback in e.
 */
public final class m0_2 implements p_2.a_2, ListenerSet.Event, ErrorCallback {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object d;
    public final Object e;

    public m0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2, com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.G((b_2.a_2) this.d, (e_2) this.e, (b_2) obj);
                return;
            case 1:
                AnalyticsCollector.m0((AnalyticsListener.EventTime) this.d, (VideoSize) this.e, (AnalyticsListener) obj);
                return;
            default:
                AnalyticsCollector.t((AnalyticsListener.EventTime) this.d, (List) this.e, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // network.ErrorCallback
    public final void onError(RequestError requestError) {
        CityLocator cityLocator = (CityLocator) this.d;
        CityLocator.LocationCallback locationCallback = (CityLocator.LocationCallback) this.e;
        CityLocator.LocationStore locationStore = CityLocator.store;
        Intrinsics.checkNotNullParameter(cityLocator, "this$0");
        // Every request error is passed on with code -2 and its text form, whatever the error's
        // cause.
        cityLocator.notifyError(locationCallback, -2, requestError.toString());
    }
}
