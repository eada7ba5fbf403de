/*
 * Handles a failed location lookup by first setting the shared flag to true. If the activity is
 * still alive and Google Play Services reports success, it starts a new location request through
 * the locator's geoLocator. The result of that request goes to LocationUpdateListener, and its
 * failure goes to m0_2. In every other case, the locator is told of error -2 along with the
 * failure's text.
 */
package app.location2;

import android.app.Activity;

import com.applovin.exoplayer2.a.m0_2;
import com.google.android.gms.common.GoogleApiAvailability;

import geo.LocationFailure;
import geo.LocationFailureListener;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Ref;

public final class LocationCheckCallback implements LocationFailureListener {
    public final Ref.BooleanRef callback;
    public final WeakReference activityRef;
    public final CityLocator owner;
    public final boolean retry;
    public final CityLocator.LocationCallback listener;

    public LocationCheckCallback(Ref.BooleanRef flag, WeakReference ref, CityLocator locator, boolean retry, CityLocator.LocationCallback locationCallback) {
        this.callback = flag;
        this.activityRef = ref;
        this.owner = locator;
        this.retry = retry;
        this.listener = locationCallback;
    }

    @Override
    public final void onFailure(LocationFailure error) {
        Ref.BooleanRef callbackFlag = this.callback;
        WeakReference weakReference = this.activityRef;
        CityLocator locator = this.owner;
        boolean retry = this.retry;
        CityLocator.LocationCallback locationCallback = this.listener;
        callbackFlag.element = true;
        // The activity is held weakly, so this listener does not keep it alive; get returns null
        // once it has been collected.
        Activity activity = (Activity) weakReference.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            boolean playServicesAvailable = false;
            try {
                // 0 is ConnectionResult.SUCCESS. A NoClassDefFoundError, raised when the Play
                // Services classes are absent, counts as unavailable.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == 0) {
                    playServicesAvailable = true;
                }
            } catch (NoClassDefFoundError ignored) {
            }
            if (playServicesAvailable) {
                locator.geoLocator.requestLocation(activity, true, new LocationUpdateListener(locator, retry, locationCallback), new m0_2(locator, locationCallback, 3));
                return;
            }
        }
        // Reached when the activity is gone, finishing or destroyed, or when Play Services is
        // unavailable.
        locator.notifyError(locationCallback, -2, error.toString());
    }
}
