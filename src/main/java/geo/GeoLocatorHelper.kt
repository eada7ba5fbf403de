/*
 * Asks Android's LocationManager for continuous updates from the first enabled provider and turns
 * the first update into a single result. requestLocation first clears any earlier registration
 * through stopLocating, then stores the manager and listener in two fields that stopLocating reads
 * and clears. A fix, a provider switching off, or a failed registration each run stopLocating
 * before the caller's listener is told. Locator maps the manifest, the granted permissions and the
 * providers to the STATUS constants.
 */
package geo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.baseflow.geolocator.errors.PermissionUndefinedException
import gps.LocationResultListener

/**
 * One location fix at a time for CityLocator, taken through Android's LocationManager. The first
 * request stays registered until a fix arrives, it fails, or stopLocating is called.
 */
class GeoLocatorHelper {
    /**
     * Public, so the provider rule requestLocation uses is also open to status checks.
     */
    val locator = Locator()

    /**
     * Both fields are non-null only between registering and stopLocating, which needs both to
     * unregister.
     */
    private var locationManager: LocationManager? = null
    private var listener: LocationListener? = null

    /**
     * forceAndroidLocationManager marks the retry path; both paths use LocationManager here.
     */
    @SuppressLint("MissingPermission")
    fun requestLocation(
        activity: Activity, forceAndroidLocationManager: Boolean,
        onResult: LocationResultListener, onFailure: LocationFailureListener,
    ) {
        // Drops an earlier registration, so at most one listener per helper stays registered.
        stopLocating()
        val manager = activity.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With network off and GPS on this is GPS; with both off the caller hears
        // LOCATION_SERVICES_DISABLED and nothing is registered.
        val provider = locator.enabledProvider(manager)
        if (provider == null) {
            onFailure.onFailure(LocationFailure.LOCATION_SERVICES_DISABLED)
            return
        }
        val updateListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Unregisters before reporting, so one fix gives one result even though updates
                // are asked for without limits.
                stopLocating()
                onResult.onLocationResult(location)
            }

            override fun onProviderDisabled(provider: String) {
                stopLocating()
                onFailure.onFailure(LocationFailure.LOCATION_SERVICES_DISABLED)
            }
        }
        try {
            // Fields are set before the request, so the catch branches can clear them through
            // stopLocating.
            locationManager = manager
            listener = updateListener
            // A 0 ms interval and 0 m distance ask for every update; callbacks arrive on the main
            // looper.
            manager.requestLocationUpdates(provider, 0L, 0f, updateListener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            stopLocating()
            onFailure.onFailure(LocationFailure.PERMISSION_DENIED)
        } catch (e: IllegalArgumentException) {
            stopLocating()
            onFailure.onFailure(LocationFailure.POSITION_UPDATE_FAILURE)
        }
    }

    /**
     * Reads and clears both fields before unregistering, so a second call finds nothing and does
     * nothing.
     */
    fun stopLocating() {
        val manager = locationManager
        val updateListener = listener
        locationManager = null
        listener = null
        if (manager != null && updateListener != null) {
            manager.removeUpdates(updateListener)
        }
    }

    class Locator {
        /**
         * STATUS_AVAILABLE (3) when a location can be asked for, STATUS_DENIED when no location
         * permission is granted, STATUS_DISABLED when location is switched off. Throws
         * PermissionUndefinedException when the manifest declares no location permission.
         */
        fun checkStatus(context: Context): Int {
            // requestedPermissions lists the permissions the manifest declares, and is null when
            // it declares none.
            val requested = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            if (requested == null || (Manifest.permission.ACCESS_FINE_LOCATION !in requested &&
                        Manifest.permission.ACCESS_COARSE_LOCATION !in requested)
            ) {
                throw PermissionUndefinedException()
            }
            // A grant of either fine or coarse location counts.
            val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (!granted) {
                return STATUS_DENIED
            }
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Permission is checked before providers, so an app without a grant gets STATUS_DENIED
            // even when location is off.
            return if (enabledProvider(manager) == null) STATUS_DISABLED else STATUS_AVAILABLE
        }

        /** The network provider when it is on, else GPS, else null. */
        fun enabledProvider(manager: LocationManager): String? {
            // The order of this list sets the preference.
            return listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER)
                .firstOrNull { manager.isProviderEnabled(it) }
        }
    }

    companion object {
        const val STATUS_DENIED = 1
        const val STATUS_DISABLED = 2
        const val STATUS_AVAILABLE = 3
    }
}
