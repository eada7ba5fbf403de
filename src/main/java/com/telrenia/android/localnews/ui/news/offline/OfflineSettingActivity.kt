/*
 * This is the offline news settings screen. When it opens, it logs a page view and loads the
 * Wi-Fi, delete-after-read and download-count preferences from MMKV into the controls. It also
 * hides the bottom bar while offline mode is enabled. initData attaches the shared listeners and
 * wires the download button to close the screen and refresh the offline config. It also watches
 * OfflineEvent so the bottom bar can be shown again.
 */
package com.telrenia.android.localnews.ui.news.offline

import analytics.AnalyticsTracker
import android.text.TextUtils
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.OfflineEvent
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import databinding.OfflineSettingBinding
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import offline.OfflineConfig
import offline.OfflineCountListener
import offline.OfflineReadListener
import offline.OfflineWifiListener
import scope.createIoScope
import app.utils.DelayedRunner
import app.utils.setDebouncedClickListener

class OfflineSettingActivity : BaseBindingActivity<OfflineSettingBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun createBinding(parent: ViewGroup?): OfflineSettingBinding {
        return OfflineSettingBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        showTitle(getString(R.string.App_Menu_Offline_Setting))
        // Report the page view event
        if (!TextUtils.isEmpty("Sum_OffLineNews_SettingDetail_Show")) {
            AnalyticsTracker.instance.track("Sum_OffLineNews_SettingDetail_Show", null)
            NewsApplication.getContext()
            if (!TextUtils.isEmpty("Sum_OffLineNews_SettingDetail_Show")) {
                AnalyticsTracker.log(NewsApplication, "Sum_OffLineNews_SettingDetail_Show", null)
            }
        }
        mToolbarBinding.actionRightMainMenu.isVisible = false

        // A state-2 OfflineEvent makes this bar visible again.
        if (OfflineConfig.isEnabled) {
            binding.viewBottom.isGone = true
        }

        // A missing key reads as true, but a failed MMKV read prints the error and gives false
        // instead.
        binding.swWifi.isChecked = try {
            MMKV.defaultMMKV().decodeBool("auto_down_load_wifi_key", true)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
        binding.swRead.isChecked = try {
            MMKV.defaultMMKV().decodeBool("auto_del_after_read_key", true)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
        // Both a missing key and a failed read give 60.
        val downloadCount: Int = try {
            MMKV.defaultMMKV().decodeInt("count_download_key", 60)
        } catch (ex: Exception) {
            ex.printStackTrace()
            60
        }
        // Only 20, 40, 60 and 80 have buttons, so any other stored count, such as 50, selects the
        // 60 option.
        when (downloadCount) {
            20 -> binding.radioGroup.check(R.id.rb_20)
            40 -> binding.radioGroup.check(R.id.rb_40)
            60 -> binding.radioGroup.check(R.id.rb_60)
            80 -> binding.radioGroup.check(R.id.rb_80)
            else -> binding.radioGroup.check(R.id.rb_60)
        }
    }

    override fun initData() {
        // The same listener instances are reused each time this screen opens.
        binding.swWifi.setOnCheckedChangeListener(OfflineWifiListener.instance)
        binding.swRead.setOnCheckedChangeListener(OfflineReadListener.instance)
        binding.radioGroup.setOnCheckedChangeListener(OfflineCountListener.instance)
        binding.btnDownload.setDebouncedClickListener {
            // Report the download click event
            if (!TextUtils.isEmpty("Sum_OffLineNews_Download_Click")) {
                AnalyticsTracker.instance.track("Sum_OffLineNews_Download_Click", null)
                NewsApplication.getContext()
                if (!TextUtils.isEmpty("Sum_OffLineNews_Download_Click")) {
                    AnalyticsTracker.log(NewsApplication, "Sum_OffLineNews_Download_Click", null)
                }
            }
            // The screen is closed first, and the refresh with false then runs on DelayedRunner's
            // IO scope rather than on the scope created here.
            createIoScope().launch {
                finish()
                DelayedRunner.ioScope.launch {
                    OfflineConfig.refresh(false)
                }
            }
        }
        // If the holder returns null, no observer is registered. Otherwise events are delivered on
        // the main thread, bound to this activity.
        EventBusHolder.instance.get()?.observeEvent(
            this,
            OfflineEvent::class.java.name,
            Dispatchers.Main.immediate
        ) { event: OfflineEvent ->
            if (event.state == 2) {
                // Any other state leaves the bar as it is.
                binding.viewBottom.isVisible = true
            }
        }
    }
}
