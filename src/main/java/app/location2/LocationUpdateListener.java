/*
 * Forwards a location from the retry request started by LocationCheckCallback to
 * CityLocator.locateFromGps, together with the retry flag and callback. Unlike
 * CallbackLocationListener, it sets no shared flag.
 */
package app.location2;

import android.location.Location;

import gps.LocationResultListener;

import java.util.Objects;

public final class LocationUpdateListener implements LocationResultListener {
    public final CityLocator owner;
    public final boolean retry;
    public final CityLocator.LocationCallback listener;

    public LocationUpdateListener(CityLocator locator, boolean retry, CityLocator.LocationCallback locationCallback) {
        this.owner = locator;
        this.retry = retry;
        this.listener = locationCallback;
    }

    @Override
    public final void onLocationResult(Location location) {
        CityLocator locator = this.owner;
        boolean retry = this.retry;
        CityLocator.LocationCallback locationCallback = this.listener;
        Objects.toString(location);
        locator.locateFromGps(retry, location, locationCallback);
    }
}
