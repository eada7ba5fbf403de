/*
 * Shows three push-notification switches read from the default MMKV store and, on pause, sends the
 * stored values through updateNoticeConf when settingsChanged is set. initViews only sets each
 * switch from storage, and initData attaches listeners afterwards, so those initial isChecked
 * assignments reach no listener. The view model here is a separate instance from the list
 * screen's.
 */
package com.telrenia.android.localnews.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.en.R
import com.tencent.mmkv.MMKV
import databinding.NoticeSettingBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.NoticeSwitchListener
import app.home.NoticeSwitchListenerAlt
import app.home.NoticeViewModel
import app.home.SettingsSwitchListener

class NoticeSettingActivity : BaseBindingActivity<NoticeSettingBinding>() {

    val viewModel = NoticeViewModel()
    @JvmField
    var settingsChanged = false

    override fun createBinding(parent: ViewGroup?) = NoticeSettingBinding.inflate(layoutInflater, parent, false)

    override fun initViews() {
        showTitle(getString(R.string.App_Comment_Push_Settings))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // A missing key defaults to true, but a failed read shows the switch off.
        binding.menuPushLike.switch.isChecked = try {
            MMKV.defaultMMKV().decodeBool("key_push_like_switch", true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        binding.menuPushReply.switch.isChecked = try {
            MMKV.defaultMMKV().decodeBool("key_push_like_reply", true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        binding.menuPushRefer.switch.isChecked = try {
            MMKV.defaultMMKV().decodeBool("key_push_like_refer", true)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun initData() {
        binding.menuPushLike.switch.setOnCheckedChangeListener(SettingsSwitchListener(this, 0))
        binding.menuPushReply.switch.setOnCheckedChangeListener(NoticeSwitchListener(this))
        binding.menuPushRefer.switch.setOnCheckedChangeListener(NoticeSwitchListenerAlt(this))
    }

    override fun onPause() {
        super.onPause()
        // Each pause with the flag set sends one update and then clears the flag, so later pauses
        // send nothing until it is set again.
        if (settingsChanged) {
            // Each stored flag becomes 1 or 0, with 0 on a failed read; for example, reply on,
            // refer off and like on give updateNoticeConf(1, 0, 1).
            val reply = try {
                if (MMKV.defaultMMKV().decodeBool("key_push_like_reply", true)) 1 else 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val refer = try {
                if (MMKV.defaultMMKV().decodeBool("key_push_like_refer", true)) 1 else 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            val general = try {
                if (MMKV.defaultMMKV().decodeBool("key_push_like_switch", true)) 1 else 0
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            // Arguments go in reply, refer, general order, which differs from the order the
            // switches are set up in.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.updateNoticeConf(reply, refer, general)
            }
            settingsChanged = false
        }
    }

    companion object
}
