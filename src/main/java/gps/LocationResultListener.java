package gps;

import android.location.Location;

/**
 * Receives the location fix a GeoLocatorHelper request delivers.
 */
public interface LocationResultListener {
    void onLocationResult(Location location);
}
