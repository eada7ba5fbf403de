package app.utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.platform.ShareHelper
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OtherAutoStartGuideActivity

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

    /**
     * The resident notification service runs only while notifications may be shown and its
     * channel is not switched off.
     */
    @JvmStatic
    fun isServiceAllowed(context: Context): Boolean {
        if (!isNotificationEnabled(context)) return false
        val channel = NotificationManagerCompat.from(context).getNotificationChannel("resident_notification_1")
        return channel == null || channel.importance != NotificationManager.IMPORTANCE_NONE
    }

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

    /** Starting in the background is allowed unless the system restricts the app there. */
    @JvmStatic
    fun isAutoStartAllowed(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return true
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !manager.isBackgroundRestricted
    }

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

    /**
     * Opens the app's auto-start guide for this phone's brand (Huawei or Honor, Oppo); other phones
     * get their own auto-start page (Xiaomi's, vivo's, or the app's settings where there is none)
     * with the floating hint over it. from and the brand go along for the guide's show event.
     */
    @JvmStatic
    fun requestAutoStart(launcher: ActivityResultLauncher<Intent>?, activity: Activity, from: String) {
        val brand = when {
            RomUtils.isMiui(activity) -> "MI"
            ShareHelper.isHuaweiOrHonor() -> "HUAWEI"
            ShareHelper.isVivo() -> "VIVO"
            ShareHelper.isOppo() -> "OPPO"
            else -> ""
        }
        val guide = when {
            ShareHelper.isHuaweiOrHonor() -> HWAutoStartGuideActivity::class.java
            ShareHelper.isOppo() -> OppoAutoStartGuideActivity::class.java
            else -> null
        }
        val intent = guide?.let { Intent(activity, it).putExtra("intent_from", from).putExtra("intent_brand", brand) }
            ?: RomUtils.autoStartManager() ?: RomUtils.backgroundStartSettings()
            ?: Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            if (launcher != null) launcher.launch(intent) else activity.startActivity(intent)
            if (guide == null) OtherAutoStartGuideActivity.start(activity, from, brand)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openAutoStartPermission(launcher: ActivityResultLauncher<Intent>?, activity: Activity, from: String) {
        requestAutoStart(launcher, activity, from)
    }

    /**
     * Asks for the notification permission while the system still can (Android 13 on); once it is
     * granted, or cannot be asked, goes on to the auto-start guide, shown as coming from from.
     */
    @JvmStatic
    fun requestPermission(launcher: ActivityResultLauncher<Array<String>>, activity: Activity, from: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) !=
            PackageManager.PERMISSION_GRANTED && !isNotificationEnabled(activity)
        ) {
            launcher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            requestAutoStart(null, activity, from)
        }
    }
}
