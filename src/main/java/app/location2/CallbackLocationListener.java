/*
 * GPS result listener that records in a shared Kotlin BooleanRef that a result arrived. It then
 * forwards the location, retry flag and callback to CityLocator.locateFromGps. The flag is set
 * before forwarding, so it is already true when locateFromGps runs.
 */
package app.location2;

import android.location.Location;

import gps.LocationResultListener;

import java.util.Objects;

import kotlin.jvm.internal.Ref;

public final class CallbackLocationListener implements LocationResultListener {
    public final Ref.BooleanRef callback;
    public final CityLocator owner;
    public final boolean retry;
    public final CityLocator.LocationCallback listener;

    public CallbackLocationListener(Ref.BooleanRef flag, CityLocator locator, boolean retry, CityLocator.LocationCallback locationCallback) {
        this.callback = flag;
        this.owner = locator;
        this.retry = retry;
        this.listener = locationCallback;
    }

    @Override
    public final void onLocationResult(Location location) {
        Ref.BooleanRef callbackFlag = this.callback;
        CityLocator locator = this.owner;
        boolean retry = this.retry;
        CityLocator.LocationCallback locationCallback = this.listener;
        Objects.toString(location);
        callbackFlag.element = true;
        locator.locateFromGps(retry, location, locationCallback);
    }
}
