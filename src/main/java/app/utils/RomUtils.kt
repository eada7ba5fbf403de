/*
 * Detects the vendor ROM and resolves vendor settings pages by their explicit component names.
 * Each page helper returns an Intent only when the device can resolve it, so callers such as
 * PermissionUtil can chain them with ?: and fall back to the next page.
 */
package app.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import app.platform.ShareHelper
import com.telrenia.android.localnews.NewsApplication

/**
 * Vendor ROM checks for the auto-start and background-start guides.
 */
object RomUtils {

    /**
     * context is unused; a failed property read gives null, which TextUtils.isEmpty treats as
     * empty, so the result is false.
     */
    fun isMiui(context: Context?): Boolean = !TextUtils.isEmpty(systemProperty("ro.miui.ui.version.name"))

    fun isXiaomiOrRedmi(): Boolean = ShareHelper.isXiaomiOrRedmi()

    /** Xiaomi's auto-start manager. */
    fun hasAutoStartManager(): Boolean = autoStartManager() != null

    /**
     * null on phones without this activity, for example non-Xiaomi devices.
     */
    fun autoStartManager(): Intent? =
        page("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")

    /** Huawei's and Oppo's start-up app lists. */
    fun hasAutoStartSettings(): Boolean =
        hasActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
                || hasActivity("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")

    /** Vivo's background start-up manager. */
    fun hasBackgroundStartSettings(): Boolean = backgroundStartSettings() != null

    fun backgroundStartSettings(): Intent? =
        page("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")

    private fun hasActivity(pkg: String, cls: String): Boolean = page(pkg, cls) != null

    /** The intent opening cls of pkg, or null where the phone has no such page. */
    private fun page(pkg: String, cls: String): Intent? {
        // An explicit component resolves only if that exact activity class exists in that package.
        val intent = Intent().setComponent(ComponentName(pkg, cls))
        // Resolution goes through the application-wide NewsApplication.INSTANCE, so it must
        // already be set. MATCH_DEFAULT_ONLY matches only activities that accept the default
        // category, as startActivity requires.
        return intent.takeIf { NewsApplication.INSTANCE.packageManager.resolveActivity(it, PackageManager.MATCH_DEFAULT_ONLY) != null }
    }

    /**
     * SystemProperties is a hidden platform class reached by reflection; any Throwable, such as a
     * missing class or method, yields null.
     */
    private fun systemProperty(key: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as String?
    } catch (t: Throwable) {
        null
    }
}
