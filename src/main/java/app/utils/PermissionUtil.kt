package app.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Permission checks and the settings pages behind them: location, notifications and auto start.
 */
object PermissionUtil {

    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    @JvmStatic
    fun areNotificationsEnabled(context: Context): Boolean = isNotificationEnabled(context)

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean = isNotificationEnabled(context)

    @JvmStatic
    fun isGranted(context: Context): Boolean = isNotificationEnabled(context)

    @JvmStatic
    fun isPermissionGranted(context: Context): Boolean = isNotificationEnabled(context)

    @JvmStatic
    fun hasPermission(context: Context): Boolean = isNotificationEnabled(context)

    /** The resident notification service runs only while notifications may be shown. */
    @JvmStatic
    fun isServiceAllowed(context: Context): Boolean = isNotificationEnabled(context)

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    /** Location and notifications both granted. */
    @JvmStatic
    fun hasAllPermissions(context: Context): Boolean =
        hasLocationPermission(context) && isNotificationEnabled(context)

    @JvmStatic
    fun isAllPermissionOpen(context: Context): Boolean = hasAllPermissions(context)

    /** Plain Android has no auto-start switch to read, so starting is allowed. */
    @JvmStatic
    fun isAutoStartAllowed(context: Context): Boolean = true

    /** Location was refused for good: the system no longer asks, only the settings page can grant it. */
    @JvmStatic
    fun shouldOpenSettings(activity: Activity): Boolean =
        !hasLocationPermission(activity) &&
            !ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)

    /** Opens the app's settings page through the launcher, or directly without one. */
    @JvmStatic
    fun openSettings(activity: Activity, launcher: ActivityResultLauncher<Intent>?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Sends the user to the app's settings page to allow starting in the background. */
    @JvmStatic
    fun requestAutoStart(launcher: ActivityResultLauncher<Intent>?, activity: Activity, from: String) {
        openSettings(activity, launcher)
    }

    @JvmStatic
    fun openAutoStartPermission(launcher: ActivityResultLauncher<Intent>?, activity: Activity, from: String) {
        requestAutoStart(launcher, activity, from)
    }

    /** Asks for the notification permission that full-screen notices need. */
    @JvmStatic
    fun requestPermission(launcher: ActivityResultLauncher<Array<String>>, activity: Activity, from: String) {
        launcher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
    }
}
