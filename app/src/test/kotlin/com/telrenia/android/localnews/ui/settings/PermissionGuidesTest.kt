package com.telrenia.android.localnews.ui.settings

import android.content.ComponentName
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.dialog.AutoStartPermissionDialog
import app.dialog.AutoStartPermissionDialog2
import app.dialog.LocationGuideDialog
import app.dialog.LocationPermissionDialog
import app.dialog.NotificationPermissionDialog
import app.dialog.NotificationPermissionDialog2
import com.telrenia.android.localnews.en.R
import com.telrenia.android.localnews.ui.settings.guide.GuideUsageActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import observers.BaseBindingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLooper

/** Jobs 4 to 7: the permission manager, its auto-start step by brand, and the permission dialogs. */
@RunWith(RobolectricTestRunner::class)
class PermissionGuidesTest {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun autoStartLeadsToTheGuideOfThePhonesBrand() {
        ShadowBuild.setBrand("HUAWEI")
        val startupList = ComponentName(
            "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
        )
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addActivityIfNotPresent(startupList)
        val manager = Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get()
        val shown = texts(manager.window.decorView)
        assertTrue(shown.containsAll(listOf("Notifications", "Location permission", "Allow auto-start")))

        manager.binding.permissionAutoStart.findViewById<View>(R.id.action_switch).performClick()
        ShadowLooper.idleMainLooper()
        val hwGuide = shadowOf(manager).nextStartedActivity
        assertEquals(HWAutoStartGuideActivity::class.java.name, hwGuide.component?.className)
        assertEquals("PermissionManage", hwGuide.getStringExtra("intent_from"))
        val guide = Robolectric.buildActivity(HWAutoStartGuideActivity::class.java, hwGuide).setup().get()
        assertTrue(texts(guide.window.decorView).contains(guide.getString(R.string.App_Permission_OpenSettings_17)))

        ShadowBuild.setBrand("OPPO")
        Thread.sleep(1100)
        manager.binding.permissionAutoStart.findViewById<View>(R.id.action_switch).performClick()
        ShadowLooper.idleMainLooper()
        val oppoGuide = shadowOf(manager).nextStartedActivity
        assertEquals(OppoAutoStartGuideActivity::class.java.name, oppoGuide.component?.className)
    }

    @Test
    fun everyPermissionDialogShowsItsWords() {
        val host = Robolectric.buildActivity(PermissionManagerActivity::class.java).setup().get()
        val expected = listOf(
            NotificationPermissionDialog2() to "Open settings",
            NotificationPermissionDialog() to "Allow notifications so you never miss local news",
            AutoStartPermissionDialog() to "Allow auto-start",
            AutoStartPermissionDialog2() to "Allow auto-start",
            LocationPermissionDialog() to "Location permission",
            LocationGuideDialog() to "Got it",
        )
        for ((dialog, word) in expected) {
            (dialog as BaseBindingDialog<*>).showDialog(host.supportFragmentManager)
            ShadowLooper.idleMainLooper()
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
        val started = generateSequence { shadowOf(host).nextStartedActivity }.toList()
        assertTrue(started.any { it.action == "android.settings.APP_NOTIFICATION_SETTINGS" })
        val hint = started.first { it.component?.className == GuideUsageActivity::class.java.name }
        val guide = Robolectric.buildActivity(GuideUsageActivity::class.java, hint).setup().get()
        assertTrue(texts(guide.window.decorView).containsAll(listOf("Notifications", "Allow notifications so you never miss local news")))
    }
}
