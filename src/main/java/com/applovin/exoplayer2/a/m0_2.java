package com.applovin.exoplayer2.a;

import app.location2.CityLocator;

import geo.LocationFailure;
import geo.LocationFailureListener;

import kotlin.jvm.internal.Intrinsics;
/**
 * onFailure() ignores c and needs a CityLocator in d and a LocationCallback in e.
 */
public final class m0_2 implements LocationFailureListener {
    // Selects which callback body this instance runs.
    public final int c;
    public final Object d;
    public final Object e;

    public m0_2(Object obj, Object obj2, int i) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override
    public final void onFailure(LocationFailure requestError) {
        CityLocator cityLocator = (CityLocator) this.d;
        CityLocator.LocationCallback locationCallback = (CityLocator.LocationCallback) this.e;
        CityLocator.LocationStore locationStore = CityLocator.LocationStore;
        Intrinsics.checkNotNullParameter(cityLocator, "this$0");
        // Every request error is passed on with code -2 and its text form, whatever the error's
        // cause.
        cityLocator.notifyError(locationCallback, -2, requestError.toString());
    }
}
