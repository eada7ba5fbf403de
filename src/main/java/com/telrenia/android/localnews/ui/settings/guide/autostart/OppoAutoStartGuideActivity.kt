/*
 * Shows an auto-start guide screen. initViews registers an activity-result launcher, reads the
 * from and brand extras, and sets the title and a numbered step line. initData logs a show event
 * with those extras and attaches a click listener to the title text.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.os.Build
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import ui.base.BaseBindingActivity
import clicklisteners.SwitchClickListener
import com.applovin.exoplayer2.a.b0_2
import com.telrenia.android.localnews.en.R
import app.binding.LinearTwoTextBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.utils.UpEventUtils

class OppoAutoStartGuideActivity : BaseBindingActivity<LinearTwoTextBinding>() {

    var permissionLauncher: ActivityResultLauncher<android.content.Intent>? = null

    var from: String = ""
    var brand: String = ""

    override fun createBinding(parent: ViewGroup?): LinearTwoTextBinding {
        return LinearTwoTextBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), b0_2(this))
        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""

        val title = getString(R.string.App_AutoStart_Oppo_Permission)
        showTitle(title)

        // The step text gets a hard-coded "1、" prefix, a list number with an ideographic comma,
        // rather than one taken from resources.
        binding.subtitleText.text = "1、" + getString(R.string.App_AutoStart_System_Content2)
    }

    override fun initData() {
        // This relies on initViews having filled from and brand first; otherwise both are logged
        // as empty strings.
        UpEventUtils.trackBehavior("AutoStart_Permission_Guide_Show", "location",
            from, "Brand", brand, "SysVersion", Build.VERSION.RELEASE)

        binding.titleText.setOnClickListener(SwitchClickListener(this, 1))
    }

    companion object {
        const val defaultIndex = 0
    }
}
