/*
 * Shows an auto-start guide without a toolbar. It logs a float show event as soon as its views are
 * set up, fills the hint with the app name, and sends taps on the title and on the whole root view
 * to separate listeners. Launcher.start is the entry point that supplies the from and brand extras
 * this screen reads.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import ui.base.BaseBindingActivity
import com.telrenia.android.localnews.en.R
import app.binding.RelativeTwoTextBinding
import app.location.SettingsClickListener
import app.home.news.ClickDispatcher
import app.utils.UpEventUtils

class OtherAutoStartGuideActivity : BaseBindingActivity<RelativeTwoTextBinding>() {

    var from: String = ""
    var brand: String = ""

    override fun createBinding(parent: ViewGroup?): RelativeTwoTextBinding {
        return RelativeTwoTextBinding.inflate(layoutInflater, parent, false)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initViews() {
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""

        UpEventUtils.trackBehavior("AutoStart_Permission_Guide_Float_Show", "location",
            from, "Brand", brand, "SysVersion", Build.VERSION.RELEASE)

        val appName = getString(R.string.App_Name)
        binding.subtitleText.text = getString(R.string.App_AutoStart_System_Content1, appName)
        binding.titleText.setOnClickListener(ClickDispatcher(this, 2))
    }

    override fun initData() {
        binding.root.setOnClickListener(SettingsClickListener(this, 1))
    }

    /**
     * Finishing with a zero transition closes the screen at once, with no exit animation.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, 0)
    }

    companion object Launcher {
        fun start(context: Context, from: String, brand: String) {
            val intent = Intent(context, OtherAutoStartGuideActivity::class.java)
            // These keys must match the ones read in initViews, where absent extras fall back to
            // empty strings.
            intent.putExtra("intent_from", from)
            intent.putExtra("intent_brand", brand)
            context.startActivity(intent)
        }
    }
}
