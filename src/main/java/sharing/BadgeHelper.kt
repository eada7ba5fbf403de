/*
 * Puts a badge count of 1 on the app's launcher icon by calling one launcher-specific channel per
 * method. Most methods first look up the launcher activity through getLauncherActivityName and
 * return false when it is empty; setHtcBadge reads its component from the launch intent. Each
 * method catches its own exceptions and reports success as a Boolean, so callers can try them in
 * turn. The object also serves as a Facebook share callback whose results are ignored, and it
 * holds a small Crashlytics-tagged logging helper.
 */
package sharing

import android.app.Notification
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build.VERSION
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.facebook.FacebookException

import com.facebook.FacebookCallback as ResultCallback

import app.utils.SonyBadgeQueryHandler

object BadgeHelper : ResultCallback<com.facebook.share.Sharer.Result> {
    /**
     * Looks up the activity that answers MAIN/LAUNCHER in this package and returns its class name.
     * Returns null when nothing resolves or the lookup throws.
     */
    fun getLauncherActivityName(context: Context): String? {
        val pm = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN)
        intent.setPackage(context.packageName)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        var className: String? = null
        var resolveInfo: ResolveInfo? = null
        try {
            resolveInfo =
                pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resolveInfo == null) {
                // Retries with flags 0, dropping the MATCH_DEFAULT_ONLY limit, so activities
                // without the default category can still match.
                resolveInfo =
                    pm.resolveActivity(intent, 0)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (resolveInfo != null) {
            if (resolveInfo.activityInfo != null) {
                className = resolveInfo.activityInfo!!.name
            }
        }
        return className
    }

    /**
     * Returns true when either the reflection path or the fallback broadcast runs without
     * throwing, so it reports false only when both fail.
     */
    fun setXiaomiBadge(context: Context?, notification: Notification): Boolean {
        var isXiaomi = true
        try {
            // Sets messageCount to 1 on a MiuiNotification created by reflection and stores it in
            // the given notification's extraNotification field, changing that Notification in
            // place. On platforms where the class or field is absent this throws and the broadcast
            // below runs.
            val xiaomiNotification =
                Class.forName("android.app.MiuiNotification").newInstance()
            val messageCount =
                xiaomiNotification.javaClass.getDeclaredField("messageCount")
            messageCount.isAccessible = true
            messageCount[xiaomiNotification] = 1
            val extraNotification =
                notification.javaClass.getField("extraNotification")
            extraNotification.isAccessible = true
            extraNotification[notification] = xiaomiNotification
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val intent = Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE")
                // The extra is "package/ActivityClass", for example "pkg/pkg.Main". A null context
                // throws here and is caught below, giving false.
                intent.putExtra(
                    "android.intent.extra.update_application_component_name",
                    context!!.packageName + "/" + getLauncherActivityName(context)
                )
                intent.putExtra(
                    "android.intent.extra.update_application_message_text",
                    1.toString()
                )
                // From API 26 the broadcast is limited to receivers in this app's own package.
                if (VERSION.SDK_INT >= 26) {
                    intent.setPackage(context.packageName)
                }
                context.sendBroadcast(intent)
            } catch (t: Throwable) {
                t.printStackTrace()
                isXiaomi = false
            }
        }
        return isXiaomi
    }

    fun setHtcBadge(context: Context): Boolean {
        var isHtc = true
        try {
            val launcherIntent =
                context.packageManager.getLaunchIntentForPackage(
                    context.packageName
                )
            val launcherComponentName: ComponentName
            // Returns false at once when there is no launch intent or it has no component.
            launcherComponentName =
                launcherIntent?.component ?: return false

            val intent = Intent("com.htc.launcher.action.SET_NOTIFICATION")
            // flattenToShortString writes the class in shorthand when it sits inside the package,
            // as in "pkg/.Main".
            intent.putExtra(
                "com.htc.launcher.extra.COMPONENT",
                launcherComponentName.flattenToShortString()
            )
            intent.putExtra("com.htc.launcher.extra.COUNT", 1)
            if (VERSION.SDK_INT >= 26) {
                intent.setPackage(context.packageName)
            }
            context.sendBroadcast(intent)
            // A second broadcast carries the same count of 1, keyed by package name instead of
            // component.
            val intent2 = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
            intent2.putExtra("packagename", launcherComponentName.packageName)
            intent2.putExtra("count", 1)
            if (VERSION.SDK_INT >= 26) {
                intent2.setPackage(context.packageName)
            }
            context.sendBroadcast(intent2)
        } catch (t: Throwable) {
            t.printStackTrace()
            isHtc = false
        }
        return isHtc
    }

    /**
     * Passes package, class and badgenumber 1 to the launcher's provider through
     * ContentResolver.call. True means only that the call did not throw.
     */
    fun setHuaweiBadge(context: Context): Boolean {
        var isHuaWei = true
        try {
            val launcherClassName = getLauncherActivityName(context)
            if (TextUtils.isEmpty(launcherClassName)) {
                return false
            }
            val bundle = Bundle()
            bundle.putString("package", context.packageName)
            bundle.putString("class", launcherClassName)
            bundle.putInt("badgenumber", 1)
            context.contentResolver.call(
                Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                "change_badge", null, bundle
            )
        } catch (e: Exception) {
            e.printStackTrace()
            isHuaWei = false
        }
        return isHuaWei
    }

    /**
     * Sends the generic BADGE_COUNT_UPDATE broadcast with count 1 and the launcher class; false on
     * an empty class name or any throwable.
     */
    fun setBadgeCountUpdate(context: Context): Boolean {
        var isXUi = true
        try {
            val launcherClassName = getLauncherActivityName(context)
            if (TextUtils.isEmpty(launcherClassName)) {
                return false
            }
            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
            intent.putExtra("badge_count", 1)
            intent.putExtra("badge_count_package_name", context.packageName)
            intent.putExtra("badge_count_class_name", launcherClassName)
            if (VERSION.SDK_INT >= 26) {
                intent.setPackage(context.packageName)
            }
            context.sendBroadcast(intent)
        } catch (t: Throwable) {
            t.printStackTrace()
            isXUi = false
        }
        return isXUi
    }

    fun setSonyBadge(context: Context): Boolean {
        // Checked outside the try, so an empty name returns false before either Sony path is
        // attempted.
        val launcherClassName = getLauncherActivityName(context)
        if (TextUtils.isEmpty(launcherClassName)) {
            return false
        }
        try {
            val contentValues = ContentValues()
            contentValues.put("badge_count", 1)
            contentValues.put("package_name", context.packageName)
            contentValues.put("activity_name", launcherClassName)
            val sonyBadgeQueryHandler =
                SonyBadgeQueryHandler(context.contentResolver)
            // Returns true as soon as startInsert returns without throwing. An exception here is
            // not printed and leads to the broadcast fallback.
            sonyBadgeQueryHandler.startInsert(
                0, null,
                Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), contentValues
            )
            return true
        } catch (e: Exception) {
            try {
                // The older broadcast form passes the count as the string "1" instead of an int.
                val intent = Intent("com.sonyericsson.home.action.UPDATE_BADGE")
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", true)
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClassName)
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", 1.toString())
                intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.packageName)
                if (VERSION.SDK_INT >= 26) {
                    intent.setPackage(context.packageName)
                }
                context.sendBroadcast(intent)
                return true
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // Reached only when the insert and the broadcast both threw.
        return false
    }

    /**
     * Sends CHANGE_APPLICATION_NOTIFICATION_NUM with notificationNum 1; false on an empty launcher
     * class or any throwable.
     */
    fun setNotificationNumBadge(context: Context): Boolean {
        var isSent = true
        try {
            val launcherClassName = getLauncherActivityName(context)
            if (TextUtils.isEmpty(launcherClassName)) {
                return false
            }
            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
            intent.putExtra("packageName", context.packageName)
            intent.putExtra("className", launcherClassName)
            intent.putExtra("notificationNum", 1)
            if (VERSION.SDK_INT >= 26) {
                intent.setPackage(context.packageName)
            }
            context.sendBroadcast(intent)
        } catch (t: Throwable) {
            t.printStackTrace()
            isSent = false
        }
        return isSent
    }

    fun logError(message: String?, throwable: Throwable?) {
        // 6 is Log.ERROR, so through canLog this always logs.
        if (canLog(6)) {
            Log.e("FirebaseCrashlytics", message, throwable)
        }
    }

    // Levels from INFO upwards are always logged.
    fun canLog(level: Int): Boolean {
        // Example: canLog(6) is true from the first test alone, while canLog(3), DEBUG, depends on
        // isLoggable for the "FirebaseCrashlytics" tag.
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    /**
     * All three share callbacks are empty, so cancel, error and success results are dropped.
     */
    override fun onCancel() {}

    override fun onError(error: FacebookException) {}

    override fun onSuccess(result: com.facebook.share.Sharer.Result) {}
}
