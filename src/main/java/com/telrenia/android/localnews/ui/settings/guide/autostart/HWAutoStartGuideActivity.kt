/*
 * Shows a guide screen that asks the user to turn on auto-start and highlights the app name in the
 * tip text. initViews registers a result launcher, sets the title, reads the from and brand extras
 * and builds the coloured tip. initData then logs a show event with those extras and wires the
 * confirm button. onDestroy stops the Lottie view before teardown.
 */
package com.telrenia.android.localnews.ui.settings.guide.autostart

import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import ui.base.BaseBindingActivity
import app.callbacks.DispatchListener
import com.telrenia.android.localnews.en.R
import app.binding.HwAutoStartGuideBinding
import androidx.activity.result.contract.ActivityResultContracts
import evnevo.AutoStartClickListener
import app.utils.UpEventUtils

class HWAutoStartGuideActivity : BaseBindingActivity<HwAutoStartGuideBinding>() {

    companion object

    var permissionLauncher: ActivityResultLauncher<android.content.Intent>? = null

    var from: String = ""
    var brand: String = ""

    override fun createBinding(parent: ViewGroup?): HwAutoStartGuideBinding {
        return HwAutoStartGuideBinding.inflate(layoutInflater, parent, false)
    }

    override fun initViews() {
        // AndroidX rejects this registration once the activity is STARTED, so it has to stay in
        // the creation path; the launcher is stored so it can be launched later.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchListener(this, 8)::onActivityResult)

        val title = getString(R.string.App_AutoStart_Huawei_Permission)
        showTitle(title)
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        from = intent.getStringExtra("intent_from") ?: ""
        brand = intent.getStringExtra("intent_brand") ?: ""

        val str1 = getString(R.string.App_AutoStart_Huawei_GuideContent2, getString(R.string.App_Name))
        val str2 = getString(R.string.App_AutoStart_Huawei_GuideContent3)
        // The separator is a single full-width comma, and the minus one in the span calculation
        // relies on that length.
        val str = "$str1，$str2"
        SpannableString(str).apply {
            // The app name ends right before the separator that precedes str2
            val end = str.indexOf(str2) - 1
            if (end != -1) {
                // Example: if str1 is 20 characters and ends in an 8-character app name, str2
                // starts at 21, so end is 20 and start is 12, which colours indices 12 to 19.
                val start = end - getString(R.string.App_Name).length
                setSpan(ForegroundColorSpan(ContextCompat.getColor(this@HWAutoStartGuideActivity, R.color.auto_hw_hint)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.tvTip1.text = this
        }
    }

    override fun initData() {
        // After the event name the arguments come in key/value pairs, and missing extras are
        // logged as empty strings.
        UpEventUtils.trackBehavior("AutoStart_Permission_Guide_Show", "location",
            from, "Brand", brand, "SysVersion", Build.VERSION.RELEASE)

        binding.btnGot.setOnClickListener(AutoStartClickListener(this))
    }

    override fun onDestroy() {
        binding.lottieView.cancelAnimation()
        binding.lottieView.removeAllAnimatorListeners()
        super.onDestroy()
    }
}
