/*
 * Permission management screen with switches for notifications, coarse location, auto-start and
 * full-screen notices. initViews registers the activity-result launchers that the switch listeners
 * in initData launch. Their results either rerun checkAllPermissions or open a user-check dialog,
 * and that dialog's answer comes back through a fragment result handled by
 * UserCheckResultListener. onResume rereads notification, location and auto-start state every time
 * the screen comes back, so the switches follow the system settings rather than the last tap.
 */
package com.telrenia.android.localnews.ui.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.telrenia.android.localnews.core.eventbus.AllPermissionOpenEvent
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import ui.base.BaseBindingActivity
import app.home.SettingsSwitchListener
import app.utils.NewsViewUtils
import app.utils.PermissionUtil
import app.utils.UpEventUtils
import app.utils.RomUtils
import app.location2.CityLocator as LocationLocator
import t6.UserCheckResultListener
import app.binding.PermissionManagerBinding
import app.dialog.PermissionUserCheckDialog
import notification.NotificationHelper

class PermissionManagerActivity : BaseBindingActivity<PermissionManagerBinding>() {

    /**
     * These launchers are null until initViews runs, and the listeners call them through ?., so a
     * launch before registration is silently skipped.
     */
    var notificationSettingsLauncher: ActivityResultLauncher<Intent>? = null

    var fullScreenLauncher: ActivityResultLauncher<Intent>? = null

    var locationLauncher: ActivityResultLauncher<String>? = null

    var autoStartLauncher: ActivityResultLauncher<Intent>? = null

    override fun createBinding(parent: ViewGroup?): PermissionManagerBinding =
        PermissionManagerBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        applyStatusBar(this, ContextCompat.getColor(this, R.color.c1_1))

        // Returning from notification settings or the location prompt re-runs checkAllPermissions.
        // Returning from an auto-start guide asks the user whether auto-start is now allowed.
        notificationSettingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            checkAllPermissions()
        }
        fullScreenLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            PermissionUserCheckDialog().showDialog(supportFragmentManager)
        }
        locationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            checkAllPermissions()
        }
        autoStartLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            PermissionUserCheckDialog().showDialog(supportFragmentManager)
        }
    }

    override fun initData() {
        // A result sent under this key is passed to UserCheckResultListener while this activity is
        // at least STARTED.
        supportFragmentManager.setFragmentResultListener("permission_user_check_request_key", this, UserCheckResultListener(this))
        // Only switching on opens the settings screen; switching off does nothing here, and the
        // next onResume sets the switch back from the real notification state.
        binding.permissionNotification.setOnActionListener { btn, isTrue ->
            if (isTrue) {
                UpEventUtils.trackSubBehavior("AllowNotice_Permission_Click", "location", "PermissionManage")
                // From Android O the public action with EXTRA_APP_PACKAGE is used; older releases
                // get the same action string with app_package and app_uid extras.
                notificationSettingsLauncher?.launch(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent().apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                    }
                } else {
                    Intent().apply {
                        action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        putExtra("app_package", packageName)
                        putExtra("app_uid", applicationInfo.uid)
                    }
                })
            }
        }
        binding.permissionLocation.setOnActionListener { btn, isTrue ->
            if (isTrue) {
                UpEventUtils.trackSubBehavior("Location_Permission_Click", "location", "PermissionManage")
                // The result callback runs checkAllPermissions whether the user granted or denied
                // the permission.
                locationLauncher?.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        }
        // Fires on every toggle, in either direction. On return the user's answer sets the switch.
        binding.permissionAutoStart.setOnActionListener { _, _ ->
            PermissionUtil.requestAutoStart(fullScreenLauncher, this, "PermissionManage")
        }
        // Debouncing keeps rapid taps on the close button from triggering back navigation more
        // than once.
        NewsViewUtils.setDebouncedClickListener(binding.actionClose) {
            onBackPressed()
        }
        // Set before the listener is attached, so showing the stored state opens no dialog.
        binding.permissionFullScreenNotice.isChecked = NotificationHelper.isFullScreenNoticeEnabled()
        binding.permissionFullScreenNotice.setOnCheckedChangeListener(SettingsSwitchListener(this, 1))
    }

    /**
     * AllPermissionOpenEvent is posted only when location and all other permissions are held,
     * while the opened event is tracked whenever location alone is granted. A locate starts only
     * when manual location is not in use, and the location switch is always refreshed last.
     */
    fun checkAllPermissions() {
        if (PermissionUtil.hasLocationPermission(this)) {
            if (PermissionUtil.hasAllPermissions(this)) {
                val event = AllPermissionOpenEvent()
                EventBusHolder.getEventBus()?.postEvent(AllPermissionOpenEvent::class.java.name, event)
            }
            UpEventUtils.trackSubBehavior("Location_Permission_Opened", "location", "PermissionManage")
        }
        //申请定位服务
        if (!LocationLocator.isUseManual()) {
            LocationLocator.locateCity(this)
        }

        refreshLocationPermission()
    }

    /**
     * The auto-start row is shown when any of the four ROM checks passes, tried left to right
     * until one does. Its checked state comes from auto_start_switch and defaults to false when
     * the key is missing or reading it fails.
     */
    fun refreshAutoStart() {
        val showAutoStart = RomUtils.isMiui(this@PermissionManagerActivity)
                || RomUtils.hasAutoStartManager()
                || RomUtils.hasAutoStartSettings()
                || RomUtils.hasBackgroundStartSettings()
        if (showAutoStart) {
            binding.permissionAutoStart.isVisible = true
            val checked = try {
                MMKV.defaultMMKV().decodeBool("auto_start_switch", false)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            binding.permissionAutoStart.setCheckedState(checked)
        } else {
            binding.permissionAutoStart.isVisible = false
        }
    }

    fun refreshLocationPermission() {
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        binding.permissionLocation.setCheckedState(granted)
    }

    fun refreshNotificationPermission() {
        val notificationEnabled = PermissionUtil.isNotificationEnabled(this)
        binding.permissionNotification.setCheckedState(notificationEnabled)
    }

    /**
     * No enter animation is used for the screen underneath; only translate_out_activity plays on
     * exit.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.translate_out_activity)
    }

    /**
     * This runs on each resume, including the return from the system screens opened by the
     * launchers, so all three switches show current state.
     */
    override fun onResume() {
        super.onResume()
        refreshNotificationPermission()
        refreshLocationPermission()
        refreshAutoStart()
    }

    override fun hasToolbar(): Boolean = false

    companion object
}
