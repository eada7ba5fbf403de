/*
 * Exercises PermissionManagerActivity, the auto-start guides, the Local tab's location prompt in
 * MainActivity and the permission dialogs under Robolectric. The phone brand is switched with
 * ShadowBuild and vendor settings pages are registered with the shadow PackageManager, so the
 * manager's choice of guide can be checked brand by brand. Permission answers are fed back by
 * building the result intent Android delivers and calling the activity's
 * dispatchRequestPermissionsResult by reflection. Visible words are read with texts. The
 * full-screen switch's state is checked both on screen and in MMKV under
 * switch_full_screen_notice.
 */
package com.telrenia.android.localnews.ui.settings

import android.app.Activity
import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.AutoStartPermissionDialog
import app.dialog.AutoStartPermissionDialog2
import app.dialog.CommonDialog
import app.dialog.LocationGuideDialog
import app.dialog.LocationPermissionDialog
import app.dialog.NotificationPermissionDialog
import app.dialog.NotificationPermissionDialog2
import app.dialog.PermissionUserCheckDialog
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.MainActivity
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.ui.settings.guide.GuideUsageActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OtherAutoStartGuideActivity
import observers.BaseBindingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Jobs 4 to 7: the Local tab's location prompt, the permission manager, its auto-start step by brand
 * and the user's answer after it, the permission dialogs, and the full-screen switch's stored state.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionGuidesTest {

    /**
     * Returns the text of every shown TextView below the view, depth first. Any view that is not
     * shown, and everything under it, is left out.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun autoStartLeadsToTheGuideOfThePhonesBrand() {
        // The Huawei brand together with the registered Huawei startup list is what leads the
        // auto-start step to the Huawei guide.
        ShadowBuild.setBrand("HUAWEI")
        val startupList = ComponentName(
            "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
        )
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(startupList)
        val manager = Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get()
        val shown = texts(manager.window.decorView)
        assertTrue(shown.containsAll(listOf("Notifications", "Location permission", "Allow auto-start")))

        // The switch starts the guide. Its intent carries intent_from set to PermissionManage.
        manager.binding.permissionAutoStart.findViewById<View>(R.id.action_switch).performClick()
        ShadowLooper.idleMainLooper()
        val hwGuide = shadowOf(manager).nextStartedActivity
        assertEquals(HWAutoStartGuideActivity::class.java.name, hwGuide.component?.className)
        assertEquals("PermissionManage", hwGuide.getStringExtra("intent_from"))
        val guide = Robolectric.buildActivity(HWAutoStartGuideActivity::class.java, hwGuide).setup().get()
        assertTrue(texts(guide.window.decorView).contains(guide.getString(R.string.App_Permission_OpenSettings_17)))
        // Back from the guide, the user's answer sets the row: Yes turns it on.
        val answer = { from: android.content.Intent, id: Int ->
            shadowOf(manager).receiveResult(from, Activity.RESULT_CANCELED, null)
            ShadowLooper.idleMainLooper()
            manager.supportFragmentManager.fragments.filterIsInstance<PermissionUserCheckDialog>().single()
                .requireDialog().findViewById<View>(id).performClick()
            ShadowLooper.idleMainLooper()
            manager.binding.permissionAutoStart.findViewById<View>(R.id.check_state).isShown
        }
        // answer hands the guide's result back as cancelled and taps the given button in the
        // PermissionUserCheckDialog. single() requires exactly one such dialog to be open. answer
        // then returns whether check_state is shown.
        assertTrue(answer(hwGuide, R.id.tv_yes))

        // For OPPO no vendor page is registered. A tap on the now-shown check opens the Oppo
        // guide.
        ShadowBuild.setBrand("OPPO")
        Thread.sleep(1100)
        manager.binding.permissionAutoStart.findViewById<View>(R.id.check_state).performClick()
        ShadowLooper.idleMainLooper()
        val oppoGuide = shadowOf(manager).nextStartedActivity
        assertEquals(OppoAutoStartGuideActivity::class.java.name, oppoGuide.component?.className)
        // Answering No after the Oppo guide leaves check_state hidden, so answer returns false.
        assertFalse(answer(oppoGuide, R.id.tv_no))

        // vivo: its own background start-up page opens, with the floating hint over it.
        ShadowBuild.setBrand("vivo")
        val bgStartUp = ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
        // Registering the vivo page lets the package manager resolve it when the manager starts
        // it.
        shadowOf(app.packageManager).addActivityIfNotPresent(bgStartUp)
        Thread.sleep(1100)
        manager.binding.permissionAutoStart.findViewById<View>(R.id.action_switch).performClick()
        ShadowLooper.idleMainLooper()
        // Both starts are read from the application, and each nextStartedActivity call consumes
        // one: first the guide, then the vivo page.
        assertEquals(OtherAutoStartGuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        val vivoPage = shadowOf(app).nextStartedActivity
        assertEquals(bgStartUp, vivoPage?.component)
        // The vivo page's own intent is passed to answer, so the result handed back belongs to
        // that start.
        assertTrue(answer(vivoPage, R.id.tv_yes))
    }

    @Test
    fun localTabsPromptShowsTheGuideWhenRefusedAndLocatesTheCityWhenAllowed() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val gps = app.getSystemService(LocationManager::class.java)
        // The network provider is enabled before MainActivity is built, so the later fixes sent on
        // it can reach the app.
        shadowOf(gps).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the Local tab brings up LocationPermissionDialog, and single() below needs
        // exactly one of it.
        main.binding.bottomBar.selectedItemId = R.id.navigation_local
        ShadowLooper.idleMainLooper()
        Thread.sleep(700)
        main.supportFragmentManager.fragments.filterIsInstance<LocationPermissionDialog>().single()
            .requireDialog().findViewById<View>(R.id.action_open).performClick()
        // The system's answer, as Android hands it to the activity.
        val answer = { grant: Int ->
            val request = shadowOf(main).lastRequestedPermission
            val result = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(grant))
            ReflectionHelpers.callInstanceMethod<Unit>(main, "dispatchRequestPermissionsResult",
                ClassParameter.from(Int::class.java, request.requestCode), ClassParameter.from(Intent::class.java, result))
            ShadowLooper.idleMainLooper()
        }
        // Refused once (the system would ask again): the guide dialog explains why.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true)
        // With the rationale flag set, a denial counts as refused once rather than for good, and
        // LocationGuideDialog is then shown.
        answer(PackageManager.PERMISSION_DENIED)
        assertTrue(main.supportFragmentManager.fragments.any { it is LocationGuideDialog })

        // Allowed on the next ask: the city is located from the fix.
        main.permissionLauncher!!.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        // The grant is also recorded on the shadow app, so permission checks made after the result
        // see it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        answer(PackageManager.PERMISSION_GRANTED)
        val city = { MMKV.defaultMMKV().decodeString("key_location_db_city_name") }
        // Runs up to 50 rounds, about 5 s. Each round sends a Seattle fix, sleeps 100 ms and
        // idles, and rounds stop sending once Seattle is stored.
        repeat(50) {
            if (city() != "Seattle") {
                shadowOf(gps).simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
                    latitude = 47.61; longitude = -122.33; time = System.currentTimeMillis()
                })
                Thread.sleep(100)
                ShadowLooper.idleMainLooper()
            }
        }
        assertEquals("Seattle", city())
    }

    @Test
    fun everyPermissionDialogShowsItsWords() {
        val host = Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get()
        // Each dialog is paired with one word that must be shown while it is open.
        val expected = listOf(
            NotificationPermissionDialog2() to "Open settings",
            NotificationPermissionDialog() to "Allow notifications so you never miss local news",
            AutoStartPermissionDialog() to "Allow auto-start",
            AutoStartPermissionDialog2() to "Allow auto-start",
            LocationPermissionDialog() to "Location permission",
            LocationGuideDialog() to "Got it",
        )
        // Each dialog is dismissed and idled before the next is shown, so only one is open at a
        // time.
        for ((dialog, word) in expected) {
            (dialog as BaseBindingDialog<*>).showDialog(host.supportFragmentManager)
            ShadowLooper.idleMainLooper()
            // The words are read from the dialog's own window, not the host's.
            val shown = texts((dialog as DialogFragment).requireDialog().window!!.decorView)
            assertTrue("${dialog.javaClass.simpleName}: $shown", shown.contains(word))
            dialog.dismiss()
            ShadowLooper.idleMainLooper()
        }

        // Opening the notification settings from the full-screen dialog puts the hint over them.
        val fullScreen = NotificationPermissionDialog2()
        fullScreen.showDialog(host.supportFragmentManager)
        ShadowLooper.idleMainLooper()
        fullScreen.requireDialog().findViewById<View>(R.id.action_open).performClick()
        ShadowLooper.idleMainLooper()
        // generateSequence consumes started intents until none is left, so the settings page and
        // the hint are both found whatever order they were started in.
        val started = generateSequence { shadowOf(host).nextStartedActivity }.toList()
        assertTrue(started.any { it.action == "android.settings.APP_NOTIFICATION_SETTINGS" })
        val hint = started.first { it.component?.className == GuideUsageActivity::class.java.name }
        val guide = Robolectric.buildActivity(GuideUsageActivity::class.java, hint).setup().get()
        assertTrue(texts(guide.window.decorView).containsAll(listOf("Notifications", "Allow notifications so you never miss local news")))

        // The full-screen switch shows the stored state: on at first, off on reopening after "Not now".
        // Its row is as high as a one-line row above it, 64 dp.
        assertEquals((64 * host.resources.displayMetrics.density).toInt(), host.binding.permissionFullScreenNotice.height)
        assertTrue(host.binding.permissionFullScreenNotice.isChecked)
        // Turning the switch off asks first through a CommonDialog, whose btn_cancle is the Not
        // now answer.
        host.binding.permissionFullScreenNotice.performClick()
        ShadowLooper.idleMainLooper()
        host.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single().requireDialog().findViewById<View>(R.id.btn_cancle).performClick()
        // A freshly built manager reads the stored state, so reading off here shows that Not now
        // was saved, not only drawn.
        assertFalse(Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get().binding.permissionFullScreenNotice.isChecked)
        // On, then off again and "Allow": the switch reads on at once, as stored.
        host.binding.permissionFullScreenNotice.performClick()
        host.binding.permissionFullScreenNotice.performClick()
        ShadowLooper.idleMainLooper()
        host.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single().requireDialog().findViewById<View>(R.id.btn_ok).performClick()
        // decodeBool defaults to false, so reading true shows that Allow stored the switch as on.
        assertEquals(listOf(true, true), listOf(host.binding.permissionFullScreenNotice.isChecked, MMKV.defaultMMKV().decodeBool("switch_full_screen_notice", false)))
    }
}
